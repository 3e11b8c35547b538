/*
 * Loads the insurance request for one inspection, pushes its insured-person fields and optional
 * owner fields into the view, takes edits back through setters, tracks photo file paths captured
 * through the camera router, and posts the result. onStart must have run and its fetch must have
 * emitted before any setter, photo method or submit is called, because they all read the lateinit
 * insuredModel. inspectionId and inspectionType are read by that fetch, so they need to be set
 * before onStart. Owner data exists only while ownerModel is non-null, and setHasInsured switches
 * it on or off.
 */
package ru.bradavik.asko.presenter

import java.io.File
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.InsuredRequestModel
import ru.bradavik.asko.model.PersonModel
import ru.bradavik.asko.navigation.CameraRouter
import ru.bradavik.asko.views.FormView
import rx.functions.Action1

/**
 * Presenter for fill insured data screen
 */
class InsuredFormPresenter(
        private val inspectionInteractor: InspectionInteractor,
        private val filePathInteractor: GalleryFileManager
) : BasePresenter<FormView, CameraRouter>() {

    /**
     * Identifies the inspection for both the fetch in onStart and the post in submitInsured; it
     * stays 0 unless assigned first.
     */
    var inspectionId: Long = 0
    /**
     * When its interfaceType equals InsureTypeModel.osagoType, onStart shows a reduced layout and
     * fills no fields.
     */
    var inspectionType: InsureTypeModel? = null

    /**
     * Sends label and placeholder pairs for the first group, then calls showSecondStageHints, so
     * one call covers both groups.
     */
    private fun showFirstStageHints() {
        view.showCountry("Фамилия", "Введите фамилию")
        view.showExpiry("Имя", "Введите имя")
        view.showRoute("Отчество", "Введите отчество")
        view.showRegion("Паспорт", "Введите серию и номер")
        view.showDriveLicenseTitle("Водительское удостоверение", "Введите серию и номер")
        view.showDocument("Адрес", "Введите адрес регистрации")
        view.showSegment("Телефон", "Введите номер телефона")
        view.showLabelPair("Электронная почта", "Введите адрес электронной почты")
        view.showInfo("Telegram", "Укажите ник в Telegram")
        showSecondStageHints()
    }

    /**
     * Also called on its own whenever the owner is absent, either in setHasInsured(true) or when
     * the loaded model has no owner.
     */
    private fun showSecondStageHints() {
        view.showPosition("Фамилия", "Введите фамилию")
        view.showRange("Имя", "Введите имя")
        view.showAlias("Отчество", "Введите отчество")
        view.showCodeInput("Паспорт", "Введите серию и номер")
        view.showLocation("Водительское удостоверение", "Введите серию и номер")
        view.showFooter("Адрес", "Введите адрес регистрации")
        view.showMeta("Телефон", "Введите номер телефона")
        view.showGroup("Электронная почта", "Введите адрес электронной почты")
        view.showDescription("Telegram", "Укажите ник в Telegram")
    }

    /**
     * Assigned only in onStart's success callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var insuredModel: InsuredRequestModel

    /**
     * Setters that go through ownerModel?. do nothing while ownerModel is null, so owner input
     * typed before setHasInsured(false) is dropped; this one stores the text as the owner's
     * documents.address.
     */
    fun setSurname(text: String) {
        insuredModel.ownerModel?.documents?.address = text
    }

    fun setName(text: String) {
        insuredModel.ownerModel?.documents?.driveLicense = text
    }

    fun setPatronymic(value: String) {
        insuredModel.ownerModel?.contacts?.email = value
    }

    fun setAddress(text: String) {
        insuredModel.ownerModel?.firstName = text
    }

    /**
     * true discards the owner and every owner value entered so far; false installs a fresh empty
     * PersonModel, replacing any owner data loaded in onStart.
     */
    fun setHasInsured(hasInsured: Boolean) {
        if (hasInsured) {
            insuredModel.ownerModel = null
            showSecondStageHints()
            view.onBack()
        } else {
            insuredModel.ownerModel = PersonModel()
            view.showKeyboardHint()
        }
    }

    fun setPhone(text: String) {
        insuredModel.ownerModel?.lastName = text
    }

    fun setEmail(text: String) {
        insuredModel.ownerModel?.middleName = text
    }

    /**
     * Setters on insuredModel.insuredModel use no safe calls, since that person and its documents
     * and contacts are reached directly; this one stores the text as documents.address.
     */
    fun setTelegram(text: String) {
        insuredModel.insuredModel.documents.address = text
    }

    fun setContactEmail(value: String) {
        insuredModel.insuredModel.documents.driveLicense = value
    }

    fun setPassportSeries(text: String) {
        insuredModel.insuredModel.contacts.email = text
    }

    fun setSurnameField(text: String) {
        insuredModel.insuredModel.firstName = text
    }

    fun setNameField(text: String) {
        insuredModel.insuredModel.lastName = text
    }

    fun setPatronymicField(text: String) {
        insuredModel.insuredModel.middleName = text
    }

    fun setDriverCertificate(text: String) {
        insuredModel.insuredModel.documents.passport = text
    }

    fun setPassportNumber(value: String) {
        insuredModel.insuredModel.contacts.phone = value
    }

    fun setContactTelegram(value: String) {
        insuredModel.insuredModel.contacts.telegram = value
    }

    fun setAddressText(text: String) {
        insuredModel.ownerModel?.documents?.passport = text
    }

    fun setPhoneNumber(value: String) {
        insuredModel.ownerModel?.contacts?.phone = value
    }

    fun setEmailAddress(value: String) {
        insuredModel.ownerModel?.contacts?.telegram = value
    }

    /**
     * Only prints the stack trace: a failed fetch leaves insuredModel unassigned and the view gets
     * no error, while a failed post is handled by submitInsured's own error callback.
     */
    object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable?) {
            e?.printStackTrace()
        }
    }

    /**
     * The fetch result may be null, in which case an empty InsuredRequestModel is used, so the
     * callback always leaves insuredModel assigned.
     */
    override fun onStart() {
        view.getScreenName()
        addSubscription(inspectionInteractor.fetchInsuredData(inspectionId).subscribe({ model ->
            insuredModel = model ?: InsuredRequestModel()
            view.onLoad()
            showFirstStageHints()
            view.showLastName(insuredModel.insuredModel.lastName ?: "")
            if (inspectionType != null){
                // For the osago type, return@subscribe leaves the callback right after the layout
                // changes, so neither insured nor owner values reach the view.
                if (inspectionType!!.interfaceType == InsureTypeModel.osagoType) {
                    view.hideCountry()
                    view.hideFirstName()
                    view.showBlank()
                    view.hideWarning()
                    view.showOk()
                    view.hideLoadingIndicator()
                    view.hideSegment()
                    view.showWarning()
                    view.showBody()
                    return@subscribe
                }
            }

            // Null names are shown as empty strings; document and contact values are passed
            // through as they are.
            with(insuredModel.insuredModel) {
                view.showPhoneError(firstName ?: "")
                view.showNameError(middleName ?: "")
                view.showTip(documents.passport)
                view.showUserName(documents.driveLicense)
                view.showTextPreview(documents.address)
                view.showTooltip(contacts.phone)
                view.showHelpText(contacts.email)
                view.showHouse(contacts.telegram)
            }

            // apply returns its non-null receiver, so the run branch executes only when ownerModel
            // is null, hiding the owner part and showing second-group hints.
            insuredModel.ownerModel?.apply {
                view.showInfoText(lastName ?: "")
                view.showTime(firstName ?: "")
                view.showCity(middleName ?: "")
                view.showPasswordError(documents.passport)
                view.showZip(documents.driveLicense)
                view.showEmailError(documents.address)
                view.showImage(contacts.email)
                view.showStreet(contacts.phone)
                view.showDate(contacts.telegram)
                view.uncheckOwner()
            } ?: run {
                showSecondStageHints()
                view.showLoadingIndicator()
                view.onBack()
            }
        }, ErrorLogger))
    }

    /**
     * For each stored photo path, an existing file updates the view; a missing file clears the
     * path. The attach methods store a path before the camera opens, so a capture that wrote no
     * file leaves a path behind until this runs.
     */
    fun validateAttachedFiles() {
        // validate fourth photo
        if (insuredModel.insuredModel.documents.passportFilePath != null) {
            val filePath = insuredModel.insuredModel.documents.passportFilePath!!
            if (File(filePath).exists())
                view.hideCityList()
            else insuredModel.insuredModel.documents.passportFilePath = null
        }
        // validate first photo
        if (insuredModel.insuredModel.documents.driveLicenseFilePath != null) {
            val filePath = insuredModel.insuredModel.documents.driveLicenseFilePath!!
            if (File(filePath).exists())
                view.hideTip()
            else insuredModel.insuredModel.documents.driveLicenseFilePath = null
        }

        insuredModel.ownerModel?.documents?.apply {
            // validate passport photo
            if (passportFilePath != null) {
                // passportFilePath is a mutable property of another object, so Kotlin cannot
                // smart-cast it after the null check; hence the copy with !!.
                val filePath = passportFilePath!!
                if (File(filePath).exists())
                    view.hideFooter()
                else passportFilePath = null
            }
            // validate drive certificate photo
            if (driveLicenseFilePath != null) {
                val filePath = driveLicenseFilePath!!
                if (File(filePath).exists())
                    view.showOwnerDriveLicensePhoto()
                else driveLicenseFilePath = null
            }
        }
    }

    fun clearFirstPhoto() {
        insuredModel.insuredModel.documents.driveLicenseFilePath = null
        view.hideZip()
    }

    /**
     * The new path is stored before the camera opens, so it stays set even if no photo is taken,
     * until validateAttachedFiles or clearFirstPhoto removes it.
     */
    fun attachFirstPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.insuredModel.documents.driveLicenseFilePath = filePath
        router.openCamera(filePath)
    }

    fun clearSecondPhoto() {
        insuredModel.ownerModel?.documents?.driveLicenseFilePath = null
        view.hideUserName()
    }

    /**
     * With ownerModel null the camera still opens, but the path is not recorded anywhere, so
     * validateAttachedFiles never sees that photo.
     */
    fun attachSecondPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.ownerModel?.documents?.driveLicenseFilePath = filePath
        router.openCamera(filePath)
    }

    fun clearThirdPhoto() {
        insuredModel.ownerModel?.documents?.passportFilePath = null
        view.clearCodeInput()
    }

    fun attachThirdPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.ownerModel?.documents?.passportFilePath = filePath
        router.openCamera(filePath)
    }

    fun clearFourthPhoto() {
        insuredModel.insuredModel.documents.passportFilePath = null
        view.hideTipButton()
    }

    fun attachFourthPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.insuredModel.documents.passportFilePath = filePath
        router.openCamera(filePath)
    }

    /**
     * Posts whatever insuredModel holds at this moment. Success shows a toast and finishes via the
     * router; failure shows an error toast and calls view.onLoad, leaving the entered data in
     * place for another attempt.
     */
    fun submitInsured() {
        view.getScreenName()
        addSubscription(inspectionInteractor.postInsured(inspectionId, insuredModel).subscribe({
            view.showToast("Успех")
            router.finishWithOk()
        }, {
            e ->
            view.showToast("Ошибка отправки данных")
            view.onLoad()
        }))
    }
}
