/*
 * Binds three layout views of a NewInspectionPhotoFragment and forwards taps on the draft button,
 * the inspection layout and the inspection document layout to their own handlers. Every lookup is
 * required, the clickable views are not kept, and unbind does nothing, so the listeners stay
 * attached for the life of the views.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;

public final class NewInspectionPhotoFragment_ViewBinding implements Unbinder {
    public NewInspectionPhotoFragment_ViewBinding(final NewInspectionPhotoFragment target, View source) {
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Each click goes through DebouncingOnClickListener, which drops a tap that arrives right
        // after another.
        Utils.findRequiredView(source, R.id.draftButton, "method 'onDraftButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onDraftButtonClick();
            }
        });
        Utils.findRequiredView(source, R.id.inspectionLayout, "method 'onStartInspectionClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onStartInspectionClick();
            }
        });
        Utils.findRequiredView(source, R.id.inspectionDocLayout, "method 'onInspectionDocLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onInspectionDocLayoutClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
