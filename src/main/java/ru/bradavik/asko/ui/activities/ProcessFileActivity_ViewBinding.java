package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;

public final class ProcessFileActivity_ViewBinding implements Unbinder {
    public ProcessFileActivity_ViewBinding(final ProcessFileActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // contentLayout and errorLayout receive plain Views. errorLayout is read from the
        // emptyLayout id.
        target.contentLayout = c_2.d(source, R.id.contentLayout, "field 'contentLayout'");
        target.recyclerView = c_2.e(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.errorLayout = c_2.d(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = c_2.e(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = c_2.e(source, R.id.errorText, "field 'errorText'", TextView.class);
        // repeatLayout is both a field and the click source. The listener is set through the field
        // that was just assigned.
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
