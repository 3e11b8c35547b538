package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionProcessActivity_ViewBinding implements Unbinder {
    public NewInspectionProcessActivity_ViewBinding(final NewInspectionProcessActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.dynamicLayout = c_2.e(source, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
        // nextLayout has no field. Its click goes straight to onNextLayoutClick, and the clicked
        // view is ignored.
        View view = c_2.d(source, R.id.nextLayout, "method 'onNextLayoutClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                target.onNextLayoutClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
