/*
 * Collects the insured person's, the owner's and the policy's fields from the person screen into
 * the InsuredRequestModel taken from the shared InspectionRequestModel, then sends that request
 * through InspectionRepository. Each setter writes one field straight into inspectionForm, and the
 * setOwner and setPassport methods forward to the insured and policy setters. onStart sets up
 * hints and starts with the policy fields hidden. setSubmitEnabled and setFormActive then switch
 * blocks of the screen on and off, and setFormActive also swaps the owner model between null and a
 * new empty PersonModel. submitInspection validates first and then moves on to process-type
 * selection, while submitNewInspection submits without validating and closes the screen.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.InsuredRequestModel
import ru.bradavik.asko.model.PersonModel
import ru.bradavik.asko.navigation.ProcessTypeSelectNavigator
import ru.bradavik.asko.views.InspectionPersonView
import rx.Observable

class NewInspectionPresenter3(private val newInspectionInteractor: InspectionRepository, private val requestModel: InspectionRequestModel) : BasePresenter<InspectionPersonView, ProcessTypeSelectNavigator>() {
    /**
     * Holds the reference that requestModel.insuredModel returned at construction, so every setter
     * edits that object rather than a separate copy kept by the presenter.
     */
    private val inspectionForm: InsuredRequestModel

    /**
     * Shows progress before the request is built, and both submit methods rely on that; no
     * schedulers are applied here, so the request runs on whatever thread the repository's
     * observable uses.
     */
    private fun createNewInspection(): Observable<ReasonsListResponse> {
        view.showProgress()
        return newInspectionInteractor.newInspectionWithInsurance(requestModel)
    }

    fun submitNewInspection() {
        // Unlike submitInspection, this path skips validationError and closes the screen on
        // success instead of navigating onward.
        val inspection = createNewInspection()
                .subscribe(
                        { result: ReasonsListResponse? ->
                            view.showToast("Успех")
                            router.finishActivity()
                        }) { error: Throwable? ->
                    view.showContent()
                    view.showToast("Ошибка загрузки данных")
                }
        // The subscription is handed to BasePresenter through addSubscription rather than kept in
        // this class.
        addSubscription(inspection)
    }

    init {
        // inspectionForm is a val without an initializer, so it must be assigned here, and it is
        // set before any setter can run.
        inspectionForm = requestModel.insuredModel
    }

    fun submitInspection() {
        // A non-null validationError stops submission with an alert, and no request is sent.
        val error = requestModel.validationError
        if (error != null) {
            router.showAlert("Внимание", error)
            return
        }

        view.showProgress()
        // The response body is ignored on success; only requestModel.inspectionId is passed on to
        // process-type selection.
        val s = createNewInspection().subscribe(
                { result: ReasonsListResponse? -> router.openProcessTypeSelect(requestModel.inspectionId) },
                { error: Throwable? ->
                    view.showContent()
                    view.showToast("Ошибка загрузки данных")
                })
        addSubscription(s)
    }

    fun setLastName(text: String) {
        // The owner setters use safe calls, so while ownerModel is null (after
        // setFormActive(true)) typed owner text is silently dropped.
        inspectionForm.ownerModel?.lastName = text
    }

    fun setMiddleName(text: String) {
        inspectionForm.ownerModel?.middleName = text
    }

    fun setPassport(text: String) {
        inspectionForm.ownerModel?.documents?.passport = text
    }

    fun setPhone(value: String) {
        inspectionForm.ownerModel?.contacts?.phone = value
    }

    fun setTelegram(value: String) {
        inspectionForm.ownerModel?.contacts?.telegram = value
    }

    fun setInsuredPassport(text: String) {
        // The insured and policy setters have no safe calls, because insuredModel, documents,
        // contacts and policyModel are used as non-null types.
        inspectionForm.insuredModel.documents.passport = text
    }

    fun setPolicyNumber(number: String) {
        inspectionForm.policyModel.number = number
    }

    fun setPolicySerial(serial: String) {
        inspectionForm.policyModel.serial = serial
    }

    fun setInsuredPhone(value: String) {
        inspectionForm.insuredModel.contacts.phone = value
    }

    /**
     * Enabling calls setFormActive(false), which replaces ownerModel with a new empty PersonModel
     * and discards any owner fields typed earlier.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            view.hideReasonLayout()
            setFormActive(false)
            view.showPolicyFields()
            // Both branches show the buttons and hide the reason layout; they differ only in the
            // other insured fields, which osagoType hides and every other type shows.
            if (requestModel.interfaceType == InsureTypeModel.osagoType) {
                view.hideOtherInsuredFields()
                view.showActiveButtons()
                view.hideReasonLayout()
            } else {
                view.showOtherInsuredFields()
                view.showActiveButtons()
                view.hideReasonLayout()
            }
        } else {
            // Disabling only hides the policy fields and leaves the owner model and the other
            // blocks untouched.
            view.hidePolicyFields()
        }
    }

    fun setInsuredTelegram(value: String) {
        inspectionForm.insuredModel.contacts.telegram = value
    }

    fun setInsuredAddress(text: String) {
        inspectionForm.insuredModel.documents.address = text
    }

    fun setInsuredDriveLicense(text: String) {
        inspectionForm.insuredModel.documents.driveLicense = text
    }

    fun setInsuredEmail(value: String) {
        inspectionForm.insuredModel.contacts.email = value
    }

    fun setInsuredFirstName(text: String) {
        inspectionForm.insuredModel.firstName = text
    }

    fun setInsuredLastName(text: String) {
        inspectionForm.insuredModel.lastName = text
    }

    fun setInsuredMiddleName(text: String) {
        inspectionForm.insuredModel.middleName = text
    }

    /**
     * The label and hint pairs are set up front as input hints at setup, not as results of
     * validation.
     */
    private fun fillPersonalDataHints() {
        view.showLastNameError("Фамилия", "Введите фамилию")
        view.showFirstNameError("Имя", "Введите имя")
        view.showMiddleNameError("Отчество", "Введите отчество")
        view.showPassportError("Паспорт", "Введите серию и номер")
        view.showDriveLicenseError("Водительское удостоверение", "Введите серию и номер")
        view.showAddressError("Адрес", "Введите адрес регистрации")
        view.showPhoneError("Телефон", "Введите номер телефона")
        view.showEmailError("Электронная почта", "Введите адрес электронной почты")
        view.showTelegramError("Telegram", "Укажите ник в Telegram")
    }

    fun setAddress(text: String) {
        inspectionForm.ownerModel?.documents?.address = text
    }

    fun setDriveLicense(text: String) {
        inspectionForm.ownerModel?.documents?.driveLicense = text
    }

    fun setEmail(value: String) {
        inspectionForm.ownerModel?.contacts?.email = value
    }

    fun setFirstName(text: String) {
        inspectionForm.ownerModel?.firstName = text
    }

    fun setFormActive(active: Boolean) {
        if (active) {
            // With ownerModel null, the owner setters do nothing, and the personal-data hints are
            // refilled before the insured fields are shown.
            inspectionForm.ownerModel = null
            fillPersonalDataHints()
            view.showInsuredFields()
        } else {
            inspectionForm.ownerModel = PersonModel()
            view.hideInsuredFields()
        }
    }

    /**
     * Order matters: fillAllHints clears the owner fields first, then showPolicyFields runs and
     * setSubmitEnabled(false) hides them again, so the screen starts with the policy fields
     * hidden.
     */
    override fun onStart() {
        fillAllHints()
        view.showPolicyFields()
        setSubmitEnabled(false)
    }

    private fun fillAllHints() {
        // The fields are cleared before the hints are set, so the hints land on empty inputs.
        resetForm()
        view.showPassportSerialError("Серия", "Введите серию")
        view.showPassportNumberError("Номер", "Введите номер")
        view.showOwnerLastNameError("Фамилия", "Введите фамилию")
        view.showOwnerFirstNameError("Имя", "Введите имя")
        view.showOwnerMiddleNameError("Отчество", "Введите отчество")
        view.showOwnerPassportError("Паспорт", "Введите серию и номер")
        view.showOwnerDriveLicenseError("Водительское удостоверение", "Введите серию и номер")
        view.showOwnerAddressError("Адрес", "Введите адрес регистрации")
        view.showOwnerPhoneError("Телефон", "Введите номер телефона")
        view.showOwnerEmailError("Электронная почта", "Введите адрес электронной почты")
        view.showOwnerTelegramError("Telegram", "Укажите ник в Telegram")
        fillPersonalDataHints()
    }

    private fun resetForm() {
        view.clearOwnerFields()
    }

    /*
     * The person screen's owner block fills the insured person, its policy block (serial and
     * number) the policy.
     */
    fun setOwnerLastName(text: String) = setInsuredLastName(text)
    fun setOwnerFirstName(text: String) = setInsuredFirstName(text)
    fun setOwnerMiddleName(text: String) = setInsuredMiddleName(text)
    fun setOwnerPassport(text: String) = setInsuredPassport(text)
    fun setOwnerDriveLicense(text: String) = setInsuredDriveLicense(text)
    fun setOwnerAddress(text: String) = setInsuredAddress(text)
    fun setOwnerPhone(value: String) = setInsuredPhone(value)
    fun setOwnerEmail(value: String) = setInsuredEmail(value)
    fun setOwnerTelegram(value: String) = setInsuredTelegram(value)
    fun setPassportSerial(serial: String) = setPolicySerial(serial)
    fun setPassportNumber(number: String) = setPolicyNumber(number)
}
