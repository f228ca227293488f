/*
 * Butter Knife binding for FavouritesActivity, built on ChildActivity_ViewBinding. The superclass
 * constructor binds its own views first, then this class binds the recycler view and the empty
 * view and gives the empty view a debounced click that calls onClickEmptyView. unbind clears this
 * class's fields and listener before handing over to super.unbind.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

public class FavouritesActivity_ViewBinding extends ChildActivity_ViewBinding {
  private FavouritesActivity target;

  private View emptyClickView;

  @UiThread
  public FavouritesActivity_ViewBinding(FavouritesActivity target) {
    // The one-argument form searches the window's decor view, which holds the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouritesActivity_ViewBinding(final FavouritesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.stopRecyclerView = Utils.findRequiredViewAsType(source, R.id.stopRecyclerView, "field 'stopRecyclerView'", RecyclerView.class);
    View view;
    // The same view is both the emptyView field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClickEmptyView'");
    target.emptyView = view;
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmptyView();
      }
    });
  }

  @Override
  public void unbind() {
    FavouritesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopRecyclerView = null;
    target.emptyView = null;

    emptyClickView.setOnClickListener(null);
    emptyClickView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
