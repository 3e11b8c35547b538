/*
 * Binds the container views of a NewInspectionDynamicFragment and sends taps on the continue
 * layout to onContinueClick, keeping the fragment and that view so unbind can undo both.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionDynamicFragment_ViewBinding implements Unbinder {
    private NewInspectionDynamicFragment target;

    private View viewContinue;

    public NewInspectionDynamicFragment_ViewBinding(final NewInspectionDynamicFragment target, View source) {
        this.target = target;
        // frameLayout is bound as a plain View, so any view class at this id is accepted;
        // scrollView and fieldLayout must match their declared classes.
        target.frameLayout = Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.fieldLayout = Utils.findRequiredViewAsType(source, R.id.fieldLayout, "field 'fieldLayout'", LinearLayout.class);
        viewContinue = Utils.findRequiredView(source, R.id.continueLayout, "method 'onContinueClick'");
        viewContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewInspectionDynamicFragment target = this.target;
        // The first call clears target, so a repeated unbind returns quietly here.
        if (target == null) return;
        this.target = null;

        target.frameLayout = null;
        target.scrollView = null;
        target.fieldLayout = null;

        viewContinue.setOnClickListener(null);
        viewContinue = null;
    }
}
