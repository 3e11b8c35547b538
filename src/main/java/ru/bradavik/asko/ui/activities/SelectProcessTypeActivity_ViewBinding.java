/*
 * Binds SelectProcessTypeActivity to its layout. The toolbar, scroll view, process item container,
 * error block and progress bar are filled in. Three debounced click listeners send
 * continueLateLayout, completeProcessLayout and repeatLayout taps to onContinueLateClick,
 * onCompleteProcessClick and onReloadClick. Each clickable view is kept in view0, view1 or view2
 * so unbind can detach its listener directly. unbind nulls the nine fields, clears those three
 * listeners, and throws if called again.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class SelectProcessTypeActivity_ViewBinding implements Unbinder {
    private SelectProcessTypeActivity target;
    /**
     * view0, view1 and view2 are set in the constructor for continueLateLayout,
     * completeProcessLayout and repeatLayout, in that order. unbind dereferences all three.
     */
    private View view0;
    private View view1;
    private View view2;

    public SelectProcessTypeActivity_ViewBinding(final SelectProcessTypeActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.processItemsLayout = Utils.findRequiredViewAsType(source, R.id.processItemsLayout, "field 'processItemsLayout'", LinearLayout.class);
        View view;
        // The continue-late and complete-process views are both fields and click sources. Each
        // found view is stored in the activity field and in its holder, and then given the
        // listener.
        view = Utils.findRequiredView(source, R.id.continueLateLayout, "field 'continueLateView' and method 'onContinueLateClick'");
        view0 = view;
        target.continueLateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onContinueLateClick();
            }

        });
        view = Utils.findRequiredView(source, R.id.completeProcessLayout, "field 'completeProcessView' and method 'onCompleteProcessClick'");
        view1 = view;
        target.completeProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onCompleteProcessClick();
            }

        });
        // errorLayout comes from the emptyLayout id. The repeat control bound below has no field,
        // only its click route to onReloadClick.
        target.errorLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'errorLayout'");
        target.errorTitleText = Utils.findRequiredViewAsType(source, R.id.errorTitleText, "field 'errorTitleText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.repeatLayout, "method 'onReloadClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onReloadClick();
            }

        });
    }

    @Override
    public void unbind() {
        SelectProcessTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.scrollView = null;
        target.processItemsLayout = null;
        target.continueLateView = null;
        target.completeProcessView = null;
        target.errorLayout = null;
        target.errorTitleText = null;
        target.errorText = null;
        target.progressBar = null;
        // Each listener is cleared and its holder nulled, so neither the binding nor the views
        // keep the activity reachable.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
