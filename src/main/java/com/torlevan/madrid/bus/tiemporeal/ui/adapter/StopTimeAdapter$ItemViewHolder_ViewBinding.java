/*
 * Binds the five views of a StopTimeAdapter.ItemViewHolder by resource id and releases them again
 * on unbind. ButterKnife.bind, called in the holder's constructor, reaches this constructor, which
 * fills the holder's fields from the row view.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

public class StopTimeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StopTimeAdapter.ItemViewHolder target;

  @UiThread
  public StopTimeAdapter$ItemViewHolder_ViewBinding(StopTimeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.lineCircle = Utils.findRequiredViewAsType(source, R.id.lineCircle, "field 'lineCircle'", CardView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", TextView.class);
    target.destinationView = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destinationView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.via = Utils.findRequiredViewAsType(source, R.id.via, "field 'via'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopTimeAdapter.ItemViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineCircle = null;
    target.lineView = null;
    target.destinationView = null;
    target.timeView = null;
    target.via = null;
  }
}
