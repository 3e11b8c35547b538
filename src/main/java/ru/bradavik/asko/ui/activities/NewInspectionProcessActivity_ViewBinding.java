/*
 * Binds NewInspectionProcessActivity's toolbar and its dynamicLayout container, and forwards
 * debounced clicks on R.id.nextLayout to onNextLayoutClick.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionProcessActivity_ViewBinding implements Unbinder {
    public NewInspectionProcessActivity_ViewBinding(final NewInspectionProcessActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.dynamicLayout = Utils.findRequiredViewAsType(source, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
        // nextLayout is looked up only to attach the listener and is not stored on target. It is
        // still required, so a layout without it throws here.
        View view = Utils.findRequiredView(source, R.id.nextLayout, "method 'onNextLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onNextLayoutClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
