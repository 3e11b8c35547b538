/*
 * Binds SelectStepActivity to its layout. The toolbar, list, content container, progress bar and
 * an error block taken from emptyLayout are written into the activity. Debounced listeners send
 * applyLayout taps to onApplyLayoutClick and repeatLayout taps to onReloadClick. The two click
 * views are kept in view0 and view1 so unbind can detach their listeners without looking them up
 * again. unbind nulls seven fields, clears both listeners, and throws if it has already run.
 */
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
    private SelectStepActivity target;
    /**
     * view0 holds the apply layout and view1 the repeat layout. Both are set during construction
     * and read once in unbind.
     */
    private View view0;
    private View view1;

    public SelectStepActivity_ViewBinding(final SelectStepActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // errorLayout is the plain View under emptyLayout; the error title and text are bound into
        // their own fields.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.applyLayout, "method 'onApplyLayoutClick'");
        view0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onApplyLayoutClick();
            }

        });
        // Apply and reload share the debounce guard, so a tap on one right after the other is
        // dropped until the guard re-enables.
        view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onReloadClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onReloadClick();
            }

        });
    }

    @Override
    public void unbind() {
        SelectStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.recyclerView = null;
        target.contentLayout = null;
        target.progressBar = null;
        target.errorLayout = null;
        target.errorTitleText = null;
        target.errorText = null;
        // Both listeners are detached and their holders nulled, so the binding keeps no view and
        // no view keeps the activity.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
