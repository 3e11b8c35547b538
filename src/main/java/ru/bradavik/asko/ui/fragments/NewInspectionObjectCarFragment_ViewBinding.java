/*
 * Connects a NewInspectionObjectCarFragment to its car-details layout. Twelve views are looked up
 * and stored in the fragment's fields, and three clickable layouts are wired to the next-step,
 * start-inspection and draft handlers. The constructor runs once on the inflated root, and the
 * binding remembers the fragment and the three clickable views so that unbind can null every field
 * and detach each listener. unbind may run only once per binding; a second call throws.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.EditInputField;

public final class NewInspectionObjectCarFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until the first unbind, and null marks the bindings as
     * cleared.
     */
    private NewInspectionObjectCarFragment target;

    /**
     * Held only so that unbind can remove the listener from the next-step layout; the next two
     * fields do the same for their views.
     */
    private View viewNextStep;

    private View viewStartInspection;

    private View viewDraft;

    public NewInspectionObjectCarFragment_ViewBinding(final NewInspectionObjectCarFragment target, View source) {
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.carBrandModelText = Utils.findRequiredViewAsType(source, R.id.carBrandModelText, "field 'carBrandModelText'", TextView.class);
        target.carYearText = Utils.findRequiredViewAsType(source, R.id.carYearText, "field 'carYearText'", TextView.class);
        // The registration, vehicle passport and VIN fields must be EditInputField instances; a
        // view of another class at these ids makes the lookup throw with the quoted field name.
        target.registrationNumberField = Utils.findRequiredViewAsType(source, R.id.registrationNumberField, "field 'registrationNumberField'", EditInputField.class);
        target.vehiclePassportField = Utils.findRequiredViewAsType(source, R.id.vehiclePassportField, "field 'vehiclePassportField'", EditInputField.class);
        target.vehiclePassportLayout = Utils.findRequiredViewAsType(source, R.id.vehiclePassportLayout, "field 'vehiclePassportLayout'", LinearLayout.class);
        target.vinCodeField = Utils.findRequiredViewAsType(source, R.id.vinCodeField, "field 'vinCodeField'", EditInputField.class);
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
        target.activeButtonsLayout = Utils.findRequiredViewAsType(source, R.id.activeButtonsLayout, "field 'activeButtonsLayout'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        // The three clickable views below go to separate handlers, and none of them is kept as a
        // field on the fragment.
        (viewNextStep = Utils.findRequiredView(source, R.id.nextStepLayout, "method 'onNextStepClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onNextStepClick();
            }
        });
        (viewStartInspection = Utils.findRequiredView(source, R.id.startInspectionLayout, "method 'onStartInspectionClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onStartInspectionClick();
            }
        });
        (viewDraft = Utils.findRequiredView(source, R.id.draftButton, "method 'onDraftClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onDraftClick();
            }
        });
    }

    /**
     * Clears the bound fields and removes the click listeners.
     */
    @Override
    public void unbind() {
        NewInspectionObjectCarFragment target = this.target;
        // LoginFragment_ViewBinding returns quietly on a repeated unbind, but this one throws, so
        // callers must make sure unbind runs exactly once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.reasonLayout = null;
        target.progressBar = null;
        target.carBrandModelText = null;
        target.carYearText = null;
        target.registrationNumberField = null;
        target.vehiclePassportField = null;
        target.vehiclePassportLayout = null;
        target.vinCodeField = null;
        target.buttonsLayout = null;
        target.activeButtonsLayout = null;
        target.editText = null;

        // Listeners are removed only after all fields are cleared. Each view reference is then
        // dropped, so the binding keeps none of the layout.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewStartInspection.setOnClickListener(null);
        viewStartInspection = null;
        viewDraft.setOnClickListener(null);
        viewDraft = null;
    }
}
