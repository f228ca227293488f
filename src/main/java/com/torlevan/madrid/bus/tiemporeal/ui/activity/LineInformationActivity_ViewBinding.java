/*
 * Butter Knife view binding for LineInformationActivity. The constructor looks up each required
 * view by id under a root view and assigns it to the matching activity field, after the parent
 * binding has filled the inherited fields. unbind nulls those fields and the target, then lets the
 * parent clear its own fields, so the second call throws.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class LineInformationActivity_ViewBinding extends ChildActivity_ViewBinding {
    private LineInformationActivity target;

    @UiThread
    public LineInformationActivity_ViewBinding(LineInformationActivity lineInformationActivity) {
        // Without an explicit root, the window's decor view is searched, which holds the whole
        // activity layout.
        this(lineInformationActivity, lineInformationActivity.getWindow().getDecorView());
    }

    @UiThread
    public LineInformationActivity_ViewBinding(LineInformationActivity lineInformationActivity, View view) {
        // The parent binding runs first, so the inherited fields are set before these.
        super(lineInformationActivity, view);
        this.target = lineInformationActivity;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so the layout must keep every id.
        lineInformationActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        lineInformationActivity.rootView = Utils.findRequiredView(view, R.id.scrollView, "field 'rootView'");
        lineInformationActivity.stopRecyclerView = Utils.findRequiredViewAsType(view, R.id.stopRecyclerView, "field 'stopRecyclerView'", RecyclerView.class);
        lineInformationActivity.slidingUpPanelLayout = Utils.findRequiredViewAsType(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        lineInformationActivity.lineInfoView = Utils.findRequiredView(view, R.id.lineInfoView, "field 'lineInfoView'");
        lineInformationActivity.lineImageView = Utils.findRequiredViewAsType(view, R.id.lineImageView, "field 'lineImageView'", ImageView.class);
        lineInformationActivity.lineCodeView = Utils.findRequiredViewAsType(view, R.id.lineCode, "field 'lineCodeView'", TextView.class);
        lineInformationActivity.lineNameView = Utils.findRequiredViewAsType(view, R.id.lineName, "field 'lineNameView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; the target is cleared before the fields so any
        // later call goes straight to the exception.
        LineInformationActivity lineInformationActivity = this.target;
        if (lineInformationActivity != null) {
            this.target = null;
            lineInformationActivity.progressBar = null;
            lineInformationActivity.rootView = null;
            lineInformationActivity.stopRecyclerView = null;
            lineInformationActivity.slidingUpPanelLayout = null;
            lineInformationActivity.lineInfoView = null;
            lineInformationActivity.lineImageView = null;
            lineInformationActivity.lineCodeView = null;
            lineInformationActivity.lineNameView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
