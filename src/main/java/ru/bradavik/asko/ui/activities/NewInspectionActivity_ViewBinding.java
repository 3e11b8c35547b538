/*
 * Binds NewInspectionActivity's toolbar, content container, progress bar and error views, and
 * sends debounced clicks on repeatLayout to onRepeatClick. All ids are required, so construction
 * fails with an IllegalStateException if any is absent.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionActivity_ViewBinding implements Unbinder {
    public NewInspectionActivity_ViewBinding(final NewInspectionActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorLayout is filled from R.id.emptyLayout, not from an id with its own name. It is
        // typed only as View, so any view class is accepted there.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        // repeatLayout is stored before its listener is set, so the field the activity holds and
        // the view that receives clicks are the same object.
        target.repeatLayout = Utils.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onRepeatClick'");
        target.repeatLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRepeatClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
