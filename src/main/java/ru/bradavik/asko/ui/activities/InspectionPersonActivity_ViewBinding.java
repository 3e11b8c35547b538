/*
 * Wires InspectionPersonActivity's layout into its fields and event handlers. The constructor
 * finds each view by resource id under source, casts it to the field's declared type and stores it
 * on target. It then attaches listeners that send owner check-box changes to
 * onOwnerCheckBoxChanged and save-area clicks to onSaveLayoutClick. All lookups run in one pass
 * and each must succeed: a missing id or wrong view type throws an IllegalStateException, and
 * fields listed after the failing one stay unset.
 */
package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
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
import ru.bradavik.asko.ui.AddFileView;
import ru.bradavik.asko.ui.EditInputField;

/**
 * Unbinder whose work is done entirely in its constructor; it keeps no reference to target or
 * source once construction ends.
 */
public final class InspectionPersonActivity_ViewBinding implements Unbinder {
    /**
     * source is the view tree that every id is searched in. target is final so the anonymous
     * listeners below can capture it. Each description string appears in the exception message
     * when its lookup fails; for example, a layout without R.id.phoneField throws an
     * IllegalStateException naming field 'phoneField'.
     */
    public InspectionPersonActivity_ViewBinding(final InspectionPersonActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // lastNameField is bound without a container. From here on, each person input is bound
        // together with a separate LinearLayout field named after it, so the layout must supply
        // both ids of every pair.
        target.lastNameField = Utils.findRequiredViewAsType(source, R.id.lastNameField, "field 'lastNameField'", EditInputField.class);
        target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.firstNameLayout, "field 'firstNameLayout'", LinearLayout.class);
        target.firstNameField = Utils.findRequiredViewAsType(source, R.id.firstNameField, "field 'firstNameField'", EditInputField.class);
        target.middleNameLayout = Utils.findRequiredViewAsType(source, R.id.middleNameLayout, "field 'middleNameLayout'", LinearLayout.class);
        target.middleNameField = Utils.findRequiredViewAsType(source, R.id.middleNameField, "field 'middleNameField'", EditInputField.class);
        target.passportLayout = Utils.findRequiredViewAsType(source, R.id.passportLayout, "field 'passportLayout'", LinearLayout.class);
        target.passportField = Utils.findRequiredViewAsType(source, R.id.passportField, "field 'passportField'", EditInputField.class);
        target.driveLicenseLayout = Utils.findRequiredViewAsType(source, R.id.driveLicenseLayout, "field 'driveLicenseLayout'", LinearLayout.class);
        target.driveLicenseField = Utils.findRequiredViewAsType(source, R.id.driveLicenseField, "field 'driveLicenseField'", EditInputField.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
        target.addressField = Utils.findRequiredViewAsType(source, R.id.addressField, "field 'addressField'", EditInputField.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
        target.phoneField = Utils.findRequiredViewAsType(source, R.id.phoneField, "field 'phoneField'", EditInputField.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
        target.emailField = Utils.findRequiredViewAsType(source, R.id.emailField, "field 'emailField'", EditInputField.class);
        target.telegramLayout = Utils.findRequiredViewAsType(source, R.id.telegramLayout, "field 'telegramLayout'", LinearLayout.class);
        target.telegramField = Utils.findRequiredViewAsType(source, R.id.telegramField, "field 'telegramField'", EditInputField.class);
        // Four AddFileView pickers, two for the person and two for the owner. They get no listener
        // here, so this class calls no handler when they are clicked.
        target.addPhotoPassportField = Utils.findRequiredViewAsType(source, R.id.addPhotoPassportField, "field 'addPhotoPassportField'", AddFileView.class);
        target.addPhotoDriveLicenseField = Utils.findRequiredViewAsType(source, R.id.addPhotoDriveLicenseField, "field 'addPhotoDriveLicenseField'", AddFileView.class);
        target.addPhotoOwnerPassportField = Utils.findRequiredViewAsType(source, R.id.addPhotoOwnerPassportField, "field 'addPhotoOwnerPassportField'", AddFileView.class);
        target.addPhotoOwnerDriveLicenseField = Utils.findRequiredViewAsType(source, R.id.addPhotoOwnerDriveLicenseField, "field 'addPhotoOwnerDriveLicenseField'", AddFileView.class);
        // The check box is looked up once as a plain View so the same instance can be cast into
        // the field and also given a listener. The description names both the field and the
        // method, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.ownerCheckBox, "field 'ownerCheckBox' and method 'onOwnerCheckBoxChanged'");
        // castView throws if the view under R.id.ownerCheckBox is not a CheckBox, and it does so
        // before any listener is attached.
        target.ownerCheckBox = Utils.castView(view, R.id.ownerCheckBox, "field 'ownerCheckBox'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Runs on every state change, both checking and unchecking, including changes made
                // from code, and it is not debounced. The new state is not passed on, so
                // onOwnerCheckBoxChanged has to read it from ownerCheckBox.
                target.onOwnerCheckBoxChanged();
            }
        });
        // The owner container and owner fields are bound once at construction, whatever the check
        // box's state, so the layout must contain them even while they are not shown.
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
        // Reuses the local view variable. saveLayout is required but gets no field, only a click
        // handler.
        view = Utils.findRequiredView(source, R.id.saveLayout, "method 'onSaveLayoutClick'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and resets it
        // on the next main-thread pass, so a double tap on save calls onSaveLayoutClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onSaveLayoutClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
