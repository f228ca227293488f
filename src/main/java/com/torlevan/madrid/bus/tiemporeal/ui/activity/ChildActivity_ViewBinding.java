/*
 * Connects the toolbar field of a ChildActivity to the view with the toolbar id under a given root
 * view, and later detaches it. The constructor fills the field. unbind empties the field and
 * forgets the activity, so a second unbind throws instead of running twice.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Binds the toolbar that every ChildActivity layout holds. Subclass bindings call this first and
 * clear it last.
 */
public class ChildActivity_ViewBinding implements Unbinder {
  private ChildActivity target;

  @UiThread
  public ChildActivity_ViewBinding(ChildActivity target, View source) {
    this.target = target;

    // Fails here if the layout has no view with this id, or if that view is not a Toolbar, so a
    // broken layout shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
