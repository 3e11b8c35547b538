/*
 * Runs an edit form with a main block of person fields and a separate owner block, made of
 * EditInputField rows and AddFileView photo slots, and acts as the FormView for
 * InsuredFormPresenter. onStateChanged must run first: it injects the presenter, gives it the
 * inspection id and insure type from the intent, binds it with a CameraRouter, then attaches
 * listeners so that confirmed edits, photo taps and photo deletions reach presenter methods. Data
 * comes back through the FormView callbacks, most of which set a title, a value, a visibility or a
 * photo flag on one fixed view. onBack, showKeyboardHint and the owner checkbox switch the owner
 * block between copied main values and its own empty values.
 */
package ru.bradavik.asko.ui.activities

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.navigation.CameraRouter
import ru.bradavik.asko.presenter.InsuredFormPresenter
import ru.bradavik.asko.views.FormView
import ru.bradavik.asko.ui.AddFileView
import ru.bradavik.asko.ui.EditInputField
import javax.inject.Inject

/**
 * Screen-specific state lives in the bound views; the presenter keeps the form data and decides
 * which rows to show or hide through the FormView callbacks below.
 */
class InspectionPersonActivity : PresenterActivity<InsuredFormPresenter, CameraRouter, FormView>(), FormView {

    /**
     * The four photo slots each have their own pair of listeners in onStateChanged, which ties
     * each slot to one numbered attach and clear call on the presenter.
     */
    @BindView(R.id.add_photo_drive_license_field)
    lateinit var addPhotoDriveLicenseField: AddFileView
    @BindView(R.id.add_photo_owner_drive_license_field)
    lateinit var addPhotoOwnerDriveLicenseField: AddFileView
    @BindView(R.id.add_photo_owner_passport_field)
    lateinit var addPhotoOwnerPassportField: AddFileView
    @BindView(R.id.add_photo_passport_field)
    lateinit var addPhotoPassportField: AddFileView
    @BindView(R.id.address_field)
    lateinit var addressField: EditInputField
    @BindView(R.id.address_layout)
    lateinit var addressLayout: LinearLayout
    @BindView(R.id.drive_license_field)
    lateinit var driveLicenseField: EditInputField
    @BindView(R.id.drive_license_layout)
    lateinit var driveLicenseLayout: LinearLayout
    @BindView(R.id.email_field)
    lateinit var emailField: EditInputField
    @BindView(R.id.email_layout)
    lateinit var emailLayout: LinearLayout
    @BindView(R.id.first_name_field)
    lateinit var firstNameField: EditInputField
    @BindView(R.id.first_name_layout)
    lateinit var firstNameLayout: LinearLayout
    @BindView(R.id.last_name_field)
    lateinit var lastNameField: EditInputField
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.middle_name_field)
    lateinit var middleNameField: EditInputField
    @BindView(R.id.middle_name_layout)
    lateinit var middleNameLayout: LinearLayout
    @BindView(R.id.owner_address_field)
    lateinit var ownerAddressField: EditInputField
    /**
     * Its checked state drives presenter.setHasInsured through onOwnerCheckBoxChanged, whether the
     * user or showLoadingIndicator or uncheckOwner changes it.
     */
    @BindView(R.id.owner_field)
    lateinit var ownerCheckBox: CheckBox
    @BindView(R.id.owner_drive_license_field)
    lateinit var ownerDriveLicenseField: EditInputField
    @BindView(R.id.owner_email_field)
    lateinit var ownerEmailField: EditInputField
    @BindView(R.id.owner_first_name_field)
    lateinit var ownerFirstNameField: EditInputField
    @BindView(R.id.owner_last_name_field)
    lateinit var ownerLastNameField: EditInputField
    /**
     * Wraps the whole owner block; hideCountry hides it.
     */
    @BindView(R.id.owner_layout)
    lateinit var ownerLayout: LinearLayout
    @BindView(R.id.owner_middle_name_field)
    lateinit var ownerMiddleNameField: EditInputField
    @BindView(R.id.owner_passport_field)
    lateinit var ownerPassportField: EditInputField
    @BindView(R.id.owner_phone_field)
    lateinit var ownerPhoneField: EditInputField
    @BindView(R.id.owner_telegram_field)
    lateinit var ownerTelegramField: EditInputField
    @BindView(R.id.passport_field)
    lateinit var passportField: EditInputField
    @BindView(R.id.passport_layout)
    lateinit var passportLayout: LinearLayout
    @BindView(R.id.phone_field)
    lateinit var phoneField: EditInputField
    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: LinearLayout
    /**
     * progressBar and scrollView are shown in turn: getScreenName shows the bar and hides the
     * form, and onLoad does the reverse.
     */
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    /**
     * Set by appComponent.inject in onStateChanged; if anything reads it before that call,
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: InsuredFormPresenter

    @BindView(R.id.scroll_view)
    lateinit var scrollView: ScrollView
    @BindView(R.id.telegram_field)
    lateinit var telegramField: EditInputField
    @BindView(R.id.telegram_layout)
    lateinit var telegramLayout: LinearLayout

    override fun getState() = R.layout.inspection_person_activity

    override fun onStateChanged() {

        // Injection has to happen before the presenter is touched on the next lines.
        appComponent.inject(this)

        // A missing id extra becomes 0 here; both values are set before bindPresenter, so they are
        // already in place when the presenter is bound.
        presenter.inspectionId = intent.getLongExtra(EXTRA_ID_KEY, 0)
        // A missing extra yields null through the nullable cast, and a Serializable of another
        // type would throw ClassCastException.
        presenter.inspectionType = intent.getSerializableExtra(EXTRA_INSURE_TYPE_KEY) as InsureTypeModel?

        bindPresenter(presenter, CameraRouter(this), this)

        // A fixed title string that replaces any activity label.
        title = "Редактирование"

        // Each main field forwards its confirmed text to the presenter method given in its line;
        // when renaming presenter setters, keep each pairing exactly as written.
        lastNameField.setOnApplyEditListener { presenter.setNameField(it) }
        firstNameField.setOnApplyEditListener { presenter.setSurnameField(it) }
        middleNameField.setOnApplyEditListener { presenter.setPatronymicField(it) }
        passportField.setOnApplyEditListener { presenter.setDriverCertificate(it) }
        driveLicenseField.setOnApplyEditListener { presenter.setContactEmail(it) }
        addressField.setOnApplyEditListener { presenter.setTelegram(it) }
        phoneField.setOnApplyEditListener { presenter.setPassportNumber(it) }
        emailField.setOnApplyEditListener { presenter.setPassportSeries(it) }
        telegramField.setOnApplyEditListener { presenter.setContactTelegram(it) }

        // The owner fields follow the same pattern, each one pointing at its own presenter setter.
        ownerLastNameField.setOnApplyEditListener { presenter.setPhone(it) }
        ownerFirstNameField.setOnApplyEditListener { presenter.setAddress(it) }
        ownerMiddleNameField.setOnApplyEditListener { presenter.setEmail(it) }
        ownerPassportField.setOnApplyEditListener { presenter.setAddressText(it) }
        ownerDriveLicenseField.setOnApplyEditListener { presenter.setName(it) }
        ownerAddressField.setOnApplyEditListener { presenter.setSurname(it) }
        ownerPhoneField.setOnApplyEditListener { presenter.setPhoneNumber(it) }
        ownerEmailField.setOnApplyEditListener { presenter.setPatronymic(it) }
        ownerTelegramField.setOnApplyEditListener { presenter.setEmailAddress(it) }

        // The take and delete listeners on each slot call the same numbered slot: passport uses
        // the fourth, drive license the first, owner passport the third and owner drive license
        // the second.
        addPhotoPassportField.setOnTakePhotoListener { presenter.attachFourthPhoto() }
        addPhotoPassportField.setOnDeleteListener { presenter.clearFourthPhoto() }
        addPhotoDriveLicenseField.setOnTakePhotoListener { presenter.attachFirstPhoto() }
        addPhotoDriveLicenseField.setOnDeleteListener { presenter.clearFirstPhoto() }
        addPhotoOwnerPassportField.setOnTakePhotoListener { presenter.attachThirdPhoto() }
        addPhotoOwnerPassportField.setOnDeleteListener { presenter.clearThirdPhoto() }
        addPhotoOwnerDriveLicenseField.setOnTakePhotoListener { presenter.attachSecondPhoto() }
        addPhotoOwnerDriveLicenseField.setOnDeleteListener { presenter.clearSecondPhoto() }

        // All four photo slots start hidden; onBack and showKeyboardHint hide the owner slots
        // again.
        addPhotoPassportField.visibility = View.GONE
        addPhotoDriveLicenseField.visibility = View.GONE

        addPhotoOwnerPassportField.visibility = View.GONE
        addPhotoOwnerDriveLicenseField.visibility = View.GONE

        // Upper-case input is set only on the six name fields, main and owner.
        lastNameField.setCapsInputType()
        firstNameField.setCapsInputType()
        middleNameField.setCapsInputType()
        ownerLastNameField.setCapsInputType()
        ownerFirstNameField.setCapsInputType()
        ownerMiddleNameField.setCapsInputType()

        // оформляем тулбар и добавляем кнопку назад
        setupToolbar(mToolbar)
        // Adds the up arrow once the toolbar is installed as the action bar by setupToolbar.
        showHomeAsUp()
    }

    /**
     * Copies each main field into the owner field at the same position with setLockedValue, so for
     * example the value in lastNameField lands in ownerLastNameField, and then hides the owner
     * photo slots.
     */
    override fun onBack() {
        // переносим значения основных полей в поля собственника
        ownerLastNameField.setLockedValue(lastNameField.value)
        ownerFirstNameField.setLockedValue(firstNameField.value)
        ownerMiddleNameField.setLockedValue(middleNameField.value)
        ownerPassportField.setLockedValue(passportField.value)
        ownerDriveLicenseField.setLockedValue(driveLicenseField.value)
        ownerAddressField.setLockedValue(addressField.value)
        ownerPhoneField.setLockedValue(phoneField.value)
        ownerEmailField.setLockedValue(emailField.value)
        ownerTelegramField.setLockedValue(telegramField.value)

        addPhotoOwnerPassportField.visibility = View.GONE
        addPhotoOwnerDriveLicenseField.visibility = View.GONE
    }

    /**
     * Calls validateAttachedFiles after every result, whatever the request or result code, so the
     * presenter checks the photo slots again even when the user cancels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.validateAttachedFiles()
    }

    @OnClick(R.id.save_layout)
    fun onSaveLayoutClick() {
        // The presenter handles validation and saving; the activity only forwards the click.
        presenter.submitInsured()
    }

    @OnCheckedChanged(R.id.owner_field)
    fun onOwnerCheckBoxChanged() {
        // This also runs when showLoadingIndicator or uncheckOwner set the box from code. It does
        // not run if the box already had that state, so setHasInsured only follows actual changes.
        presenter.setHasInsured(ownerCheckBox.isChecked)
    }

    /**
     * Hides the whole middle-name row, label and field together.
     */
    override fun showBlank() {
        middleNameLayout.visibility = View.GONE
    }

    override fun showRoute(text:String, description:String) {
        middleNameField.setTitleAndDescription(text, description)
    }

    override fun showAlias(text:String, description:String) {
        ownerMiddleNameField.setTitleAndDescription(text, description)
    }

    override fun showUserName(text:String) {
        driveLicenseField.setValueText(text)
    }
    override fun showSegment(text:String, description:String) {
        phoneField.setTitleAndDescription(text, description)
    }
    override fun showPosition(text:String, description:String) {
        ownerLastNameField.setTitleAndDescription(text, description)
    }
    /**
     * Leaves the loading state that getScreenName entered.
     */
    override fun onLoad() {
        scrollView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    /**
     * Shows the progress bar and hides the form, so the user cannot edit while it runs.
     */
    override fun getScreenName() {
        scrollView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }
    override fun showDocument(text:String, description:String) {
        addressField.setTitleAndDescription(text, description)
    }

    override fun showImage(text:String) {
        ownerEmailField.setValueText(text)
    }
    override fun showTime(text:String) {
        ownerFirstNameField.setValueText(text)
    }


    override fun showMeta(text:String, description:String) {
        ownerPhoneField.setTitleAndDescription(text, description)
    }
    override fun showLabelPair(text:String, description:String) {
        emailField.setTitleAndDescription(text, description)
    }
    override fun showHelpText(text:String) {
        emailField.setValueText(text)
    }
    override fun showInfo(text:String, description:String) {
        telegramField.setTitleAndDescription(text, description)
    }
    override fun showZip(text:String) {
        ownerDriveLicenseField.setValueText(text)
    }
    override fun showDescription(text:String, description:String) {
        ownerTelegramField.setTitleAndDescription(text, description)
    }
    override fun showLocation(text:String, description:String) {
        ownerDriveLicenseField.setTitleAndDescription(text, description)
    }
    override fun showTextPreview(text:String) {
        addressField.setValueText(text)
    }

    override fun showRegion(text:String, description:String) {
        passportField.setTitleAndDescription(text, description)
    }
    /**
     * Clears the photo flag on the owner drive license slot; showOwnerDriveLicensePhoto sets it
     * again.
     */
    override fun hideUserName() {
        addPhotoOwnerDriveLicenseField.photoExists = false
    }

    override fun showOwnerDriveLicensePhoto() {
        addPhotoOwnerDriveLicenseField.photoExists = true
    }

    /**
     * Clears the unlocked value of every owner field, the reverse of onBack's copy, and hides the
     * owner photo slots again.
     */
    override fun showKeyboardHint() {
        ownerLastNameField.unlockedValue = ""
        ownerFirstNameField.unlockedValue = ""
        ownerMiddleNameField.unlockedValue = ""
        ownerPassportField.unlockedValue = ""
        ownerDriveLicenseField.unlockedValue = ""
        ownerAddressField.unlockedValue = ""
        ownerPhoneField.unlockedValue = ""
        ownerEmailField.unlockedValue = ""
        ownerTelegramField.unlockedValue = ""

        addPhotoOwnerPassportField.visibility = View.GONE
        addPhotoOwnerDriveLicenseField.visibility = View.GONE
    }

    /**
     * Checking the box from code fires onOwnerCheckBoxChanged, so the presenter gets
     * setHasInsured(true) as well.
     */
    override fun showLoadingIndicator() {
        ownerCheckBox.isChecked = true
    }

    override fun showFooter(text:String, description:String) {
        ownerAddressField.setTitleAndDescription(text, description)
    }
    override fun showNameError(text:String) {
        middleNameField.setValueText(text)
    }

    override fun showEmailError(text:String) {
        ownerAddressField.setValueText(text)
    }
    override fun showPasswordError(text:String) {
        ownerPassportField.setValueText(text)
    }

    override fun showPhoneError(text:String) {
        firstNameField.setValueText(text)
    }

    override fun showHouse(text:String) {
        telegramField.setValueText(text)
    }
    override fun showDate(text:String) {
        ownerTelegramField.setValueText(text)
    }

    override fun showTooltip(text:String) {
        phoneField.setValueText(text)
    }

    override fun showExpiry(text:String, description:String) {
        firstNameField.setTitleAndDescription(text, description)
    }

    override fun showDriveLicenseTitle(text:String, description:String) {
        driveLicenseField.setTitleAndDescription(text, description)
    }

    /**
     * Hides the address row only; the progress bar is left as it is.
     */
    override fun hideLoadingIndicator() {
        addressLayout.visibility = View.GONE
    }

    /**
     * Sets the photo flag on the owner passport slot; clearCodeInput clears it.
     */
    override fun hideFooter() {
        addPhotoOwnerPassportField.photoExists = true
    }

    override fun showStreet(text:String) {
        ownerPhoneField.setValueText(text)
    }

    override fun showCountry(text:String, description:String) {
        lastNameField.setTitleAndDescription(text, description)
    }

    override fun showLastName(text:String) {
        lastNameField.setValueText(text)
    }

    override fun showGroup(text:String, description:String) {
        ownerEmailField.setTitleAndDescription(text, description)
    }

    /**
     * Each hide in this group removes a whole row layout, so its label and field disappear
     * together.
     */
    override fun hideSegment() {
        phoneLayout.visibility = View.GONE
    }

    override fun showBody() {
        telegramLayout.visibility = View.GONE
    }

    override fun showCodeInput(text:String, description:String) {
        ownerPassportField.setTitleAndDescription(text, description)
    }

    override fun clearCodeInput() {
        addPhotoOwnerPassportField.photoExists = false
    }

    /**
     * The passport slot flag is cleared here and set in hideCityList; the drive license slot flag
     * is set in hideTip and cleared in hideZip.
     */
    override fun hideTipButton() {
        addPhotoPassportField.photoExists = false
    }

    override fun hideTip() {
        addPhotoDriveLicenseField.photoExists = true
    }

    override fun hideCityList() {
        addPhotoPassportField.photoExists = true
    }

    override fun showCity(text: String) {
        ownerMiddleNameField.setValueText(text)
    }

    /**
     * Hides the whole owner block, including the fields that onBack fills.
     */
    override fun hideCountry() {
        ownerLayout.visibility = View.GONE
    }

    override fun showInfoText(text: String) {
        ownerLastNameField.setValueText((text))
    }

    override fun showRange(text: String, description: String) {
        ownerFirstNameField.setTitleAndDescription(text, description)
    }

    override fun showTip(text: String) {
        passportField.setValueText(text)
    }

    override fun hideZip() {
        addPhotoDriveLicenseField.photoExists = false
    }

    override fun hideFirstName() {
        firstNameLayout.visibility = View.GONE
    }

    /**
     * Unchecking from code also reaches setHasInsured, with false, but only if the box was checked
     * before.
     */
    override fun uncheckOwner() {
        ownerCheckBox.isChecked = false
    }

    override fun showOk() {
        driveLicenseLayout.visibility = View.GONE
    }

    override fun showWarning() {
        emailLayout.visibility = View.GONE
    }

    /**
     * Hides the passport row; showOk and showWarning do the same for the drive license and email
     * rows.
     */
    override fun hideWarning() {
        passportLayout.visibility = View.GONE
    }

    /**
     * Intent extra keys read in onStateChanged; since they are private, the code that starts this
     * screen must use the same strings or live in this class.
     */
    companion object {
        /**
         * Read with getLongExtra, so an extra stored with another type is read as the default 0.
         */
        private const val EXTRA_ID_KEY = "EXTRA_ID"
        /**
         * Read with getSerializableExtra and cast to InsureTypeModel.
         */
        private const val EXTRA_INSURE_TYPE_KEY = "extra_insure_type"
    }
}
