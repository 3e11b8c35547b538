package ru.bradavik.asko.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.c_2;

import ru.calcul.osmotr.sber.R;
import ru.bradavik.asko.ui.AddFileView;
import ru.bradavik.asko.ui.EditInputField;

/**
 * Binds the person form of InspectionPersonActivity: applicant fields, photo pickers, the owner
 * block and the save button. unbind below leaves every assigned field and listener in place.
 */
public final class InspectionPersonActivity_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous listeners below capture it. Each quoted "field '...'"
     * string has to match the name of the field it assigns.
     */
    public InspectionPersonActivity_ViewBinding(final InspectionPersonActivity target, View source) {
        target.mToolbar = c_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.scrollView = c_2.e(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.progressBar = c_2.e(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lastNameField = c_2.e(source, R.id.lastNameField, "field 'lastNameField'", EditInputField.class);
        target.firstNameLayout = c_2.e(source, R.id.firstNameLayout, "field 'firstNameLayout'", LinearLayout.class);
        target.firstNameField = c_2.e(source, R.id.firstNameField, "field 'firstNameField'", EditInputField.class);
        target.middleNameLayout = c_2.e(source, R.id.middleNameLayout, "field 'middleNameLayout'", LinearLayout.class);
        target.middleNameField = c_2.e(source, R.id.middleNameField, "field 'middleNameField'", EditInputField.class);
        target.passportLayout = c_2.e(source, R.id.passportLayout, "field 'passportLayout'", LinearLayout.class);
        target.passportField = c_2.e(source, R.id.passportField, "field 'passportField'", EditInputField.class);
        target.driveLicenseLayout = c_2.e(source, R.id.driveLicenseLayout, "field 'driveLicenseLayout'", LinearLayout.class);
        target.driveLicenseField = c_2.e(source, R.id.driveLicenseField, "field 'driveLicenseField'", EditInputField.class);
        target.addressLayout = c_2.e(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
        target.addressField = c_2.e(source, R.id.addressField, "field 'addressField'", EditInputField.class);
        target.phoneLayout = c_2.e(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
        target.phoneField = c_2.e(source, R.id.phoneField, "field 'phoneField'", EditInputField.class);
        target.emailLayout = c_2.e(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
        target.emailField = c_2.e(source, R.id.emailField, "field 'emailField'", EditInputField.class);
        target.telegramLayout = c_2.e(source, R.id.telegramLayout, "field 'telegramLayout'", LinearLayout.class);
        target.telegramField = c_2.e(source, R.id.telegramField, "field 'telegramField'", EditInputField.class);
        target.addPhotoPassportField = c_2.e(source, R.id.addPhotoPassportField, "field 'addPhotoPassportField'", AddFileView.class);
        target.addPhotoDriveLicenseField = c_2.e(source, R.id.addPhotoDriveLicenseField, "field 'addPhotoDriveLicenseField'", AddFileView.class);
        target.addPhotoOwnerPassportField = c_2.e(source, R.id.addPhotoOwnerPassportField, "field 'addPhotoOwnerPassportField'", AddFileView.class);
        target.addPhotoOwnerDriveLicenseField = c_2.e(source, R.id.addPhotoOwnerDriveLicenseField, "field 'addPhotoOwnerDriveLicenseField'", AddFileView.class);
        // ownerCheckBox is looked up once, and that one view is both stored in the field and given
        // the checked-change listener. The description string names the field and the handler
        // together.
        View view = c_2.d(source, R.id.ownerCheckBox, "field 'ownerCheckBox' and method 'onOwnerCheckBoxChanged'");
        // The already-found view is passed in with the same id again, so the two ids must stay
        // equal.
        target.ownerCheckBox = c_2.a(view, R.id.ownerCheckBox, "field 'ownerCheckBox'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // The button and the checked state are dropped because onOwnerCheckBoxChanged
                // takes no arguments. Any use of the new state has to come from ownerCheckBox.
                target.onOwnerCheckBoxChanged();
            }
        });
        // The owner fields are bound unconditionally, once, at construction, whatever the checkbox
        // state.
        target.ownerLayout = c_2.e(source, R.id.ownerLayout, "field 'ownerLayout'", LinearLayout.class);
        target.ownerLastNameField = c_2.e(source, R.id.ownerLastNameField, "field 'ownerLastNameField'", EditInputField.class);
        target.ownerFirstNameField = c_2.e(source, R.id.ownerFirstNameField, "field 'ownerFirstNameField'", EditInputField.class);
        target.ownerMiddleNameField = c_2.e(source, R.id.ownerMiddleNameField, "field 'ownerMiddleNameField'", EditInputField.class);
        target.ownerPassportField = c_2.e(source, R.id.ownerPassportField, "field 'ownerPassportField'", EditInputField.class);
        target.ownerDriveLicenseField = c_2.e(source, R.id.ownerDriveLicenseField, "field 'ownerDriveLicenseField'", EditInputField.class);
        target.ownerAddressField = c_2.e(source, R.id.ownerAddressField, "field 'ownerAddressField'", EditInputField.class);
        target.ownerPhoneField = c_2.e(source, R.id.ownerPhoneField, "field 'ownerPhoneField'", EditInputField.class);
        target.ownerEmailField = c_2.e(source, R.id.ownerEmailField, "field 'ownerEmailField'", EditInputField.class);
        target.ownerTelegramField = c_2.e(source, R.id.ownerTelegramField, "field 'ownerTelegramField'", EditInputField.class);
        // view is reused here. The checkbox listener captured target, not view, so reassigning
        // view does not affect it. saveLayout gets a handler only, with no field.
        view = c_2.d(source, R.id.saveLayout, "method 'onSaveLayoutClick'");
        view.setOnClickListener(new a() {
            @Override
            public void a(View arg0) {
                // The clicked View argument is ignored.
                target.onSaveLayoutClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
