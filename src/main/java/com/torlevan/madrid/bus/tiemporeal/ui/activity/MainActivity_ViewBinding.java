/*
 * Wires the image and list fields of MainActivity, and its search and favourites click handlers,
 * to views under a root view, then undoes all of it in unbind. The parent binding runs first in
 * the constructor and last in unbind, so the BaseActivity fields are set before these and cleared
 * after them. The two clicked views are kept in fields because unbind must reach them again to
 * remove their listeners.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Adds the home screen's views and its two click targets on top of the BaseActivity bindings.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View searchClickView;

  private View fabClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onSearchClick'");
    searchClickView = view;
    // The debouncing listener ignores clicks until the main thread has moved on, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFavouritesClick'");
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouritesClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // on to it after unbind.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;

    super.unbind();
  }
}
