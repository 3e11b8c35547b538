package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectStepActivity_ViewBinding implements Unbinder {

    /**
     * Binds the list, content area, progress bar and error panel, then two debounced actions. A
     * missing or mistyped view throws IllegalStateException.
     */
    public SelectStepActivity_ViewBinding(final SelectStepActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorLayout is the emptyLayout view, held as a plain View.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onApplyLayoutClick();
            }

        });
        // repeatLayout triggers onReloadClick. Debouncing drops a repeat tap that arrives before
        // the previous one is handled, so one tap cannot start two reloads.
        view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onReloadClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onReloadClick();
            }

        });
    }

}
