/*
 * Fills a NewInspectionPersonFragment's fields with the views of its person form: the insured
 * person's inputs, a second set of owner inputs, the passport inputs, the layouts that group them
 * and the button containers. The owner checkbox reports every change to onOwnerCheckBoxChanged,
 * and the draft button and next-step layout forward clicks to their handlers. All lookups are
 * required, so a missing id or a wrong view class stops the constructor with an exception at that
 * point. The binding keeps no references and its unbind is empty, so the fields and listeners stay
 * set.
 */
package ru.bradavik.asko.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.EditInputField;

public final class NewInspectionPersonFragment_ViewBinding implements Unbinder {
    public NewInspectionPersonFragment_ViewBinding(final NewInspectionPersonFragment target, View source) {
        // Each EditInputField lookup checks the view's class as well as its presence, and the
        // quoted field name appears in the error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
        target.otherInsuredFieldsLayout = Utils.findRequiredViewAsType(source, R.id.otherInsuredFieldsLayout, "field 'otherInsuredFieldsLayout'", LinearLayout.class);
        target.lastNameField = Utils.findRequiredViewAsType(source, R.id.lastNameField, "field 'lastNameField'", EditInputField.class);
        target.firstNameField = Utils.findRequiredViewAsType(source, R.id.firstNameField, "field 'firstNameField'", EditInputField.class);
        target.middleNameField = Utils.findRequiredViewAsType(source, R.id.middleNameField, "field 'middleNameField'", EditInputField.class);
        target.passportField = Utils.findRequiredViewAsType(source, R.id.passportField, "field 'passportField'", EditInputField.class);
        target.driveLicenseField = Utils.findRequiredViewAsType(source, R.id.driveLicenseField, "field 'driveLicenseField'", EditInputField.class);
        target.addressField = Utils.findRequiredViewAsType(source, R.id.addressField, "field 'addressField'", EditInputField.class);
        target.phoneField = Utils.findRequiredViewAsType(source, R.id.phoneField, "field 'phoneField'", EditInputField.class);
        target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditInputField.class);
        target.telegramField = Utils.findRequiredViewAsType(source, R.id.telegramField, "field 'telegramField'", EditInputField.class);
        // The field named policyFieldsLayout is read from the view with id passportLayout, so the
        // field name and the id do not match; look for passportLayout when changing this view in
        // the layout.
        target.policyFieldsLayout = Utils.findRequiredViewAsType(source, R.id.passportLayout, "field 'policyFieldsLayout'", LinearLayout.class);
        target.passportSerialField = Utils.findRequiredViewAsType(source, R.id.passportSerialField, "field 'passportSerialField'", EditInputField.class);
        target.passportNumberField = Utils.findRequiredViewAsType(source, R.id.passportNumberField, "field 'passportNumberField'", EditInputField.class);
        // The checkbox is looked up once, then cast into ownerCheckBox and given a check listener.
        // A view that is not a CheckBox fails the cast before the listener line, even though that
        // line needs only a CompoundButton.
        View view = Utils.findRequiredView(source, R.id.ownerCheckBox, "field 'ownerCheckBox' and method 'onOwnerCheckBoxChanged'");
        target.ownerCheckBox = Utils.castView(view, R.id.ownerCheckBox, "field 'ownerCheckBox'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The new checked state is not passed on, because onOwnerCheckBoxChanged takes no
               // argument, so any state the handler needs comes from ownerCheckBox.
               target.onOwnerCheckBoxChanged();
            }
        });
        // The owner layout and its nine inputs are all required lookups, so each of these ten ids
        // must exist in the layout.
        target.ownerLayout = Utils.findRequiredViewAsType(source, R.id.ownerLayout, "field 'ownerLayout'", LinearLayout.class);
        target.ownerLastNameField = Utils.findRequiredViewAsType(source, R.id.ownerLastNameField, "field 'ownerLastNameField'", EditInputField.class);
        target.ownerFirstNameField = Utils.findRequiredViewAsType(source, R.id.ownerFirstNameField, "field 'ownerFirstNameField'", EditInputField.class);
        target.ownerMiddleNameField = Utils.findRequiredViewAsType(source, R.id.ownerMiddleNameField, "field 'ownerMiddleNameField'", EditInputField.class);
        target.ownerPassportField = Utils.findRequiredViewAsType(source, R.id.ownerPassportField, "field 'ownerPassportField'", EditInputField.class);
        target.ownerDriveLicenseField = Utils.findRequiredViewAsType(source, R.id.ownerDriveLicenseField, "field 'ownerDriveLicenseField'", EditInputField.class);
        target.ownerAddressField = Utils.findRequiredViewAsType(source, R.id.ownerAddressField, "field 'ownerAddressField'", EditInputField.class);
        target.ownerPhoneField = Utils.findRequiredViewAsType(source, R.id.ownerPhoneField, "field 'ownerPhoneField'", EditInputField.class);
        target.ownerEmailField = Utils.findRequiredViewAsType(source, R.id.ownerEmailField, "field 'ownerEmailField'", EditInputField.class);
        target.ownerTelegramField = Utils.findRequiredViewAsType(source, R.id.ownerTelegramField, "field 'ownerTelegramField'", EditInputField.class);
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
        target.activeButtonsLayout = Utils.findRequiredViewAsType(source, R.id.activeButtonsLayout, "field 'activeButtonsLayout'", LinearLayout.class);
        Utils.findRequiredView(source, R.id.draftButton, "method 'onDraftClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onDraftClick();
            }
        });
        // The nextStepLayout id is wired to onStartInspectionFixingClick, so a search for a
        // next-step handler will not find it by name.
        Utils.findRequiredView(source, R.id.nextStepLayout, "method 'onStartInspectionFixingClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onStartInspectionFixingClick();
            }
        });
    }

    /**
     * The constructor stored no references in this binding, so unbind has nothing to release.
     */
    @Override
    public void unbind() {
    }
}
