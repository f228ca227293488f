/*
 * Binds the imageView field of MapsDetailActivity after the inherited toolbar binding, and in
 * unbind clears it before handing on to the parent. A second unbind fails at the first null-target
 * check, before any field is touched.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Adds the map image on top of the ChildActivity bindings.
 */
public class MapsDetailActivity_ViewBinding extends ChildActivity_ViewBinding {
  private MapsDetailActivity target;

  @UiThread
  public MapsDetailActivity_ViewBinding(MapsDetailActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsDetailActivity_ViewBinding(MapsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
