/*
 * Butter Knife binding for StopFragment. The constructor looks up five views in the inflated
 * layout, assigns them to the fragment's fields, and attaches a debounced click listener to the
 * image button that calls onClickBtn. unbind reverses both steps and drops the target, so calling
 * it a second time throws.
 */
package com.torlevan.madrid.bus.tiemporeal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;

public class StopFragment_ViewBinding implements Unbinder {
  private StopFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View imgBtnView;

  @UiThread
  public StopFragment_ViewBinding(final StopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type; the quoted description names the field in that message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeView'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBtn, "method 'onClickBtn'");
    imgBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the reset
    // posted by the first one, so a quick double tap calls onClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StopFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.codeView = null;
    target.imgView = null;
    target.recyclerView = null;
    target.progressBar = null;

    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
  }
}
