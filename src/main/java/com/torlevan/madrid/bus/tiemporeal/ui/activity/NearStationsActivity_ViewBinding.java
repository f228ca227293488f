/*
 * Binds the grid and the progress bar of NearStationsActivity to the gridview and progress_bar ids
 * under a root view, once the parent has bound the toolbar. unbind clears the target first, so a
 * repeated call throws, then empties both fields and lets the parent clear the toolbar.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Adds the mode grid and the progress bar on top of the ChildActivity bindings.
 */
public class NearStationsActivity_ViewBinding extends ChildActivity_ViewBinding {
  private NearStationsActivity target;

  @UiThread
  public NearStationsActivity_ViewBinding(NearStationsActivity target) {
    // When no root is passed, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearStationsActivity_ViewBinding(NearStationsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NearStationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.progressBar = null;

    super.unbind();
  }
}
