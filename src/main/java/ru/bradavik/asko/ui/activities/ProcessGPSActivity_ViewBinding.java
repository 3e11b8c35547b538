package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class ProcessGPSActivity_ViewBinding implements Unbinder {
    public ProcessGPSActivity_ViewBinding(final ProcessGPSActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // progressLayout and errorView receive plain Views. errorView comes from an id named
        // errorLayout here, not emptyLayout as on the sibling screens.
        target.progressLayout = c_2.d(source, R.id.progressLayout, "field 'progressLayout'");
        target.errorView = c_2.d(source, R.id.errorLayout, "field 'errorView'");
        target.errorText = c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.repeatLayout = c_2.d(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onRepeatClick'");
        target.repeatLayout.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onRepeatClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
