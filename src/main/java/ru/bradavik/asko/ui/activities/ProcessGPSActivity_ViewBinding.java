/*
 * Binds ProcessGPSActivity's toolbar, progress and error views, and routes debounced clicks on
 * repeatLayout to onRepeatClick. Every id must be present in source, or the constructor throws an
 * IllegalStateException.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class ProcessGPSActivity_ViewBinding implements Unbinder {
    public ProcessGPSActivity_ViewBinding(final ProcessGPSActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        // Here errorView is read from R.id.errorLayout, whereas the other screens' error panels
        // come from R.id.emptyLayout. progressLayout and errorView are untyped Views.
        target.errorView = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorView'");
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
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
