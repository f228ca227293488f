/*
 * Binds nine SearchActivity fields to views under a root view after the parent has bound the
 * toolbar, and in unbind sets all nine to null before the parent clears the toolbar. Each lookup
 * fails at bind time if its view is absent, and every lookup except emptyView also checks the
 * view's type.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Adds the search screen's views on top of the ChildActivity bindings. The buttons' clicks are
 * registered by the activity itself.
 */
public class SearchActivity_ViewBinding extends ChildActivity_ViewBinding {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Used when the activity binds itself, in which case the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.stopView = Utils.findRequiredViewAsType(source, R.id.stopView, "field 'stopView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", TextView.class);
    target.fabFavourite = Utils.findRequiredViewAsType(source, R.id.fabFavourite, "field 'fabFavourite'", FloatingActionButton.class);
    // The field name and the id differ: fabReload is bound to the fabLoad view, so renaming either
    // side has to keep this pairing.
    target.fabReload = Utils.findRequiredViewAsType(source, R.id.fabLoad, "field 'fabReload'", FloatingActionButton.class);
    // This progress bar comes from the progress id, not progress_bar as on the nearby stops
    // screen.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", AutoCompleteTextView.class);
    target.stopRecyclerView = Utils.findRequiredViewAsType(source, R.id.stopRecyclerView, "field 'stopRecyclerView'", RecyclerView.class);
    // emptyView is bound as a plain View, so any kind of widget may carry the empty_view id.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.stopView = null;
    target.codeView = null;
    target.fabFavourite = null;
    target.fabReload = null;
    target.progressBar = null;
    target.editTextSearch = null;
    target.stopRecyclerView = null;
    target.emptyView = null;

    super.unbind();
  }
}
