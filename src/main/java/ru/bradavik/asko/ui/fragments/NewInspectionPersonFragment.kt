/*
 * A fragment that shows a form for two people, the insured person and the vehicle owner, and
 * passes each value the user applies to the presenter through the matching setter. onStateChanged
 * injects dependencies, attaches the presenter with a navigator and itself as the view, then wires
 * every field's apply listener. The presenter responds through this class's InspectionPersonView
 * overrides, which set field errors, switch sections on and off, and copy or clear the owner
 * block. scrollView is shared by two visibility pairs, progress/content and reason, so whichever
 * of those calls comes last decides whether it shows.
 */
package ru.bradavik.asko.ui.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import javax.inject.Inject

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.navigation.ProcessTypeSelectNavigator
import ru.bradavik.asko.presenter.NewInspectionPresenter3
import ru.bradavik.asko.ui.EditInputField
import ru.bradavik.asko.views.InspectionPersonView

/**
 * Acts both as the presenter host and as the view it hosts, which is why attachPresenter receives
 * this as the view argument.
 */
class NewInspectionPersonFragment : PresenterFragment<NewInspectionPresenter3, ProcessTypeSelectNavigator, InspectionPersonView>(), InspectionPersonView {

    /*
    ------ FIELD INJECT
     */
    @Inject
    lateinit var presenter: NewInspectionPresenter3

    /*
    ------ FIELD BIND
     */
    @BindView(R.id.scroll)
    lateinit var scrollView: ScrollView
    /**
     * Shown in place of scrollView while the presenter is loading, and hidden again by
     * showContent.
     */
    @BindView(R.id.new_inspection_loading_progress)
    lateinit var progressBar: ProgressBar
    /**
     * A separate block from the insured fields below, switched only by showOtherInsuredFields and
     * hideOtherInsuredFields.
     */
    @BindView(R.id.other_insured_fields_layout)
    lateinit var otherInsuredFieldsLayout: LinearLayout
    @BindView(R.id.last_name)
    lateinit var lastNameField: EditInputField
    @BindView(R.id.first_name)
    lateinit var firstNameField: EditInputField
    @BindView(R.id.middle_name)
    lateinit var middleNameField: EditInputField
    /**
     * The single passport field is what copyInsuredToOwner copies; the separate serial and number
     * fields below have their own presenter setters and are never copied.
     */
    @BindView(R.id.passport)
    lateinit var passportField: EditInputField
    @BindView(R.id.passport_serial)
    lateinit var passportSerialField: EditInputField
    @BindView(R.id.passport_number)
    lateinit var passportNumberField: EditInputField
    @BindView(R.id.drive_license)
    lateinit var driveLicenseField: EditInputField
    @BindView(R.id.address)
    lateinit var addressField: EditInputField
    @BindView(R.id.phone)
    lateinit var phoneField: EditInputField
    @BindView(R.id.email)
    lateinit var emailField: EditInputField
    @BindView(R.id.telegram)
    lateinit var telegramField: EditInputField
    /**
     * Wraps the owner section and is hidden together with the insured fields, so the owner block
     * cannot show while those fields are hidden.
     */
    @BindView(R.id.owner_layout)
    lateinit var ownerLayout: LinearLayout
    @BindView(R.id.owner_checkbox)
    lateinit var ownerCheckBox: CheckBox
    @BindView(R.id.owner_last_name)
    lateinit var ownerLastNameField: EditInputField
    @BindView(R.id.owner_first_name)
    lateinit var ownerFirstNameField: EditInputField
    @BindView(R.id.owner_middle_name)
    lateinit var ownerMiddleNameField: EditInputField
    @BindView(R.id.owner_passport)
    lateinit var ownerPassportField: EditInputField
    @BindView(R.id.owner_drive_license)
    lateinit var ownerDriveLicenseField: EditInputField
    @BindView(R.id.owner_address)
    lateinit var ownerAddressField: EditInputField
    @BindView(R.id.owner_phone)
    lateinit var ownerPhoneField: EditInputField
    @BindView(R.id.owner_email)
    lateinit var ownerEmailField: EditInputField
    @BindView(R.id.owner_telegram)
    lateinit var ownerTelegramField: EditInputField
    @BindView(R.id.policy_fields_layout)
    lateinit var policyFieldsLayout: LinearLayout
    /**
     * Replaced by activeButtonsLayout in showActiveButtons; nothing in this class switches it
     * back.
     */
    @BindView(R.id.buttons)
    lateinit var buttonsLayout: LinearLayout
    @BindView(R.id.active_buttons)
    lateinit var activeButtonsLayout: LinearLayout
    /**
     * Used in place of scrollView by showReasonLayout and hideReasonLayout.
     */
    @BindView(R.id.reason_layout)
    lateinit var reasonLayout: LinearLayout

    /*
    ------ LIFECYCLE
     */
    override fun getState(): Int = R.layout.new_inspection_person_fragment

    override fun onStateChanged() {
        // Injection must run first, because presenter is lateinit and reading it before injection
        // throws UninitializedPropertyAccessException.
        appComponent.inject(this)
        // A new navigator is built from baseActivity each time this runs.
        attachPresenter(presenter, ProcessTypeSelectNavigator(baseActivity), this)
        // Each listener forwards the applied value unchanged to one presenter setter, so the
        // presenter's model fills in one field at a time as edits are applied.
        lastNameField.setOnApplyEditListener({ value -> presenter.setLastName(value) })
        firstNameField.setOnApplyEditListener({ value -> presenter.setFirstName(value) })
        middleNameField.setOnApplyEditListener({ value -> presenter.setMiddleName(value) })
        passportField.setOnApplyEditListener({ value -> presenter.setPassport(value) })
        driveLicenseField.setOnApplyEditListener({ value -> presenter.setDriveLicense(value) })
        addressField.setOnApplyEditListener({ value -> presenter.setAddress(value) })
        phoneField.setOnApplyEditListener({ value -> presenter.setPhone(value) })
        emailField.setOnApplyEditListener({ value -> presenter.setEmail(value) })
        telegramField.setOnApplyEditListener({ value -> presenter.setTelegram(value) })
        ownerLastNameField.setOnApplyEditListener({ value -> presenter.setOwnerLastName(value) })
        ownerFirstNameField.setOnApplyEditListener({ value -> presenter.setOwnerFirstName(value) })
        ownerMiddleNameField.setOnApplyEditListener({ value -> presenter.setOwnerMiddleName(value) })
        ownerPassportField.setOnApplyEditListener({ value -> presenter.setOwnerPassport(value) })
        ownerDriveLicenseField.setOnApplyEditListener({ value -> presenter.setOwnerDriveLicense(value) })
        ownerAddressField.setOnApplyEditListener({ value -> presenter.setOwnerAddress(value) })
        ownerPhoneField.setOnApplyEditListener({ value -> presenter.setOwnerPhone(value) })
        ownerEmailField.setOnApplyEditListener({ value -> presenter.setOwnerEmail(value) })
        ownerTelegramField.setOnApplyEditListener({ value -> presenter.setOwnerTelegram(value) })
        // Only the six name fields get setCapsInputType; the passport serial and number fields use
        // setAllCapsFilter instead.
        lastNameField.setCapsInputType()
        firstNameField.setCapsInputType()
        middleNameField.setCapsInputType()
        ownerLastNameField.setCapsInputType()
        ownerFirstNameField.setCapsInputType()
        ownerMiddleNameField.setCapsInputType()
        // The serial and number listeners are set up after the caps setup, but their order has no
        // effect because each listener and filter belongs to a different field.
        passportSerialField.setOnApplyEditListener({ value -> presenter.setPassportSerial(value) })
        passportNumberField.setOnApplyEditListener({ value -> presenter.setPassportNumber(value) })
        passportSerialField.setAllCapsFilter()
        passportNumberField.setAllCapsFilter()
    }

    /*
    ------ BIND
     */
    @OnClick(R.id.draft_fix)
    fun onDraftClick() {
        // The draft button calls submitNewInspection, while the fixing button below calls
        // submitInspection.
        presenter.submitNewInspection()
    }

    @OnClick(R.id.fixing)
    fun onStartInspectionFixingClick() {
        presenter.submitInspection()
    }

    @OnCheckedChanged(R.id.owner_checkbox)
    fun onOwnerCheckBoxChanged() {
        // Reads isChecked inside the change callback, so the presenter gets the new state. For
        // example, ticking the box sends true.
        presenter.setFormActive(ownerCheckBox.isChecked)
    }

    /*
    ------ VIEW CALLS FOR PRESENTER
     */
    /* insured */
    override fun showLastNameError(error: String, hint: String) {
        // Each show*Error method passes the presenter's error and hint to the matching field as
        // its title and description; this view does no checking of its own.
        lastNameField.setTitleAndDescription(error, hint)
    }

    override fun showFirstNameError(error: String, hint: String) {
        firstNameField.setTitleAndDescription(error, hint)
    }

    override fun showMiddleNameError(error: String, hint: String) {
        middleNameField.setTitleAndDescription(error, hint)
    }

    override fun showPassportError(error: String, hint: String) {
        passportField.setTitleAndDescription(error, hint)
    }

    override fun showPassportSerialError(error: String, hint: String) {
        passportSerialField.setTitleAndDescription(error, hint)
    }

    override fun showPassportNumberError(error: String, hint: String) {
        passportNumberField.setTitleAndDescription(error, hint)
    }

    override fun showDriveLicenseError(error: String, hint: String) {
        driveLicenseField.setTitleAndDescription(error, hint)
    }

    override fun showAddressError(error: String, hint: String) {
        addressField.setTitleAndDescription(error, hint)
    }

    override fun showPhoneError(error: String, hint: String) {
        phoneField.setTitleAndDescription(error, hint)
    }

    override fun showEmailError(error: String, hint: String) {
        emailField.setTitleAndDescription(error, hint)
    }

    override fun showTelegramError(error: String, hint: String) {
        telegramField.setTitleAndDescription(error, hint)
    }

    /* owner */
    override fun uncheckOwnerCheckBox() {
        // Setting isChecked programmatically still fires the OnCheckedChanged binding when the
        // state really changes, so this leads to setFormActive(false) again; if the box is already
        // unchecked, nothing fires.
        ownerCheckBox.isChecked = false
    }

    /**
     * The owner error methods mirror the insured ones, each targeting the owner field of the same
     * kind.
     */
    override fun showOwnerLastNameError(error: String, hint: String) {
        ownerLastNameField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerFirstNameError(error: String, hint: String) {
        ownerFirstNameField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerMiddleNameError(error: String, hint: String) {
        ownerMiddleNameField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerPassportError(error: String, hint: String) {
        ownerPassportField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerDriveLicenseError(error: String, hint: String) {
        ownerDriveLicenseField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerAddressError(error: String, hint: String) {
        ownerAddressField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerPhoneError(error: String, hint: String) {
        ownerPhoneField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerEmailError(error: String, hint: String) {
        ownerEmailField.setTitleAndDescription(error, hint)
    }

    override fun showOwnerTelegramError(error: String, hint: String) {
        ownerTelegramField.setTitleAndDescription(error, hint)
    }

    /* layouts visibility */
    override fun showPolicyFields() {
        // Policy fields are switched as one LinearLayout, independently of the person sections.
        policyFieldsLayout.visibility = View.VISIBLE
    }

    override fun hidePolicyFields() {
        policyFieldsLayout.visibility = View.GONE
    }

    override fun showInsuredFields() {
        // lastNameField and the passport serial and number fields are not touched here, so they
        // stay visible after hideInsuredFields while the other insured fields and the whole owner
        // block are gone.
        ownerLayout.visibility = View.VISIBLE
        firstNameField.visibility = View.VISIBLE
        middleNameField.visibility = View.VISIBLE
        passportField.visibility = View.VISIBLE
        driveLicenseField.visibility = View.VISIBLE
        addressField.visibility = View.VISIBLE
        phoneField.visibility = View.VISIBLE
        emailField.visibility = View.VISIBLE
        telegramField.visibility = View.VISIBLE
    }

    override fun hideInsuredFields() {
        // Mirrors showInsuredFields exactly, using GONE so the hidden fields take no space in the
        // scroll layout.
        ownerLayout.visibility = View.GONE
        firstNameField.visibility = View.GONE
        middleNameField.visibility = View.GONE
        passportField.visibility = View.GONE
        driveLicenseField.visibility = View.GONE
        addressField.visibility = View.GONE
        phoneField.visibility = View.GONE
        emailField.visibility = View.GONE
        telegramField.visibility = View.GONE
    }

    override fun showOtherInsuredFields() {
        // Only the outer layout is switched; the visibility of fields inside it is left as it was.
        otherInsuredFieldsLayout.visibility = View.VISIBLE
    }

    override fun hideOtherInsuredFields() {
        otherInsuredFieldsLayout.visibility = View.GONE
    }

    override fun showContent() {
        // Together with showProgress this forms a mutually exclusive pair over scrollView and
        // progressBar.
        scrollView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showReasonLayout() {
        // This pair also drives scrollView but leaves progressBar alone, so a later showContent
        // can show the scroll while reasonLayout stays visible.
        scrollView.visibility = View.GONE
        reasonLayout.visibility = View.VISIBLE
    }

    override fun hideReasonLayout() {
        scrollView.visibility = View.VISIBLE
        reasonLayout.visibility = View.GONE
    }

    override fun showActiveButtons() {
        // A one-way switch: buttonsLayout is hidden and no method here restores it.
        buttonsLayout.visibility = View.GONE
        activeButtonsLayout.visibility = View.VISIBLE
    }

    override fun copyInsuredToOwner() {
        // Reads each insured field's current value from the widget, not from the presenter, and
        // puts it into the owner field through setLockedValue; nine fields are copied, without the
        // passport serial and number.
        ownerLastNameField.setLockedValue(lastNameField.value)
        ownerFirstNameField.setLockedValue(firstNameField.value)
        ownerMiddleNameField.setLockedValue(middleNameField.value)
        ownerPassportField.setLockedValue(passportField.value)
        ownerDriveLicenseField.setLockedValue(driveLicenseField.value)
        ownerAddressField.setLockedValue(addressField.value)
        ownerPhoneField.setLockedValue(phoneField.value)
        ownerEmailField.setLockedValue(emailField.value)
        ownerTelegramField.setLockedValue(telegramField.value)
    }

    override fun clearOwnerFields() {
        // Undoes copyInsuredToOwner field by field, using setUnlockedValue for the same nine owner
        // fields.
        ownerLastNameField.setUnlockedValue("")
        ownerFirstNameField.setUnlockedValue("")
        ownerMiddleNameField.setUnlockedValue("")
        ownerPassportField.setUnlockedValue("")
        ownerDriveLicenseField.setUnlockedValue("")
        ownerAddressField.setUnlockedValue("")
        ownerPhoneField.setUnlockedValue("")
        ownerEmailField.setUnlockedValue("")
        ownerTelegramField.setUnlockedValue("")
    }
}
