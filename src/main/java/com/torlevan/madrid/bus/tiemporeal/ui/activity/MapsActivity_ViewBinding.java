/*
 * Binds the list of MapsActivity to the recyclerView id under a root view, after the parent has
 * bound the toolbar. It clears the list before the parent clears the toolbar. Each level keeps its
 * own typed target, so each unbind checks and empties its own reference.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Adds the list of maps on top of the ChildActivity bindings.
 */
public class MapsActivity_ViewBinding extends ChildActivity_ViewBinding {
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
