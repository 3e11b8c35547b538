/*
 * Binds ProcessFileActivity's toolbar, content container, RecyclerView, progress bar and error
 * panel, and forwards debounced clicks on repeatLayout to onRepeatClick. Every lookup is required
 * and throws an IllegalStateException naming the field when its id is absent or its view has the
 * wrong type.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ProcessFileActivity_ViewBinding implements Unbinder {
    public ProcessFileActivity_ViewBinding(final ProcessFileActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // contentLayout is typed only as View, so it is found without a type check.
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorLayout is taken from R.id.emptyLayout rather than from an id with the same name.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        // The repeat view is stored first and then given its listener, so the activity holds the
        // same object that receives clicks.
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
