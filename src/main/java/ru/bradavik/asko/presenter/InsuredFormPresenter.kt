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

    var inspectionId: Long = 0
    var inspectionType: InsureTypeModel? = null

    private fun showFirstStageHints() {
        view.showCountry("Фамилия", "Введите фамилию")
        view.showExpiry("Имя", "Введите имя")
        view.showRoute("Отчество", "Введите отчество")
        view.showRegion("Паспорт", "Введите серию и номер")
        view.showDriverCertificate("Водительское удостоверение", "Введите серию и номер")
        view.showDocumentTitle("Адрес", "Введите адрес регистрации")
        view.showSegment("Телефон", "Введите номер телефона")
        view.showLabelPair("Электронная почта", "Введите адрес электронной почты")
        view.showInfo("Telegram", "Укажите ник в Telegram")
        // The first stage also sets every second-stage hint, so both sets are shown after loading.
        showSecondStageHints()
    }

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
     * Set only when fetchInsuredData emits in onStart. Any setter, attach/clear method,
     * validateAttachedFiles or submitInsured called before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var insuredModel: InsuredRequestModel

    fun setSurname(text: String) {
        insuredModel.insuredModel.personal.surname = text
    }

    fun setName(text: String) {
        insuredModel.insuredModel.personal.name = text
    }

    fun setPatronymic(value: String) {
        insuredModel.insuredModel.details.patronymic = value
    }

    fun setAddress(text: String) {
        insuredModel.insuredModel.address = text
    }

    /**
     * true drops the owner, so every ownerModel?. setter below becomes a no-op. false always
     * creates a fresh PersonModel, which discards any owner data entered earlier.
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
        insuredModel.insuredModel.phone = text
    }

    fun setEmail(text: String) {
        insuredModel.insuredModel.email = text
    }

    fun setTelegram(text: String) {
        insuredModel.ownerModel?.documents?.address = text
    }

    fun setContactEmail(value: String) {
        insuredModel.ownerModel?.documents?.driveLicense = value
    }

    fun setPassportSeries(text: String) {
        insuredModel.ownerModel?.contacts?.email = text
    }

    fun setSurnameField(text: String) {
        insuredModel.ownerModel?.firstName = text
    }

    fun setNameField(text: String) {
        insuredModel.ownerModel?.lastName = text
    }

    fun setPatronymicField(text: String) {
        insuredModel.ownerModel?.middleName = text
    }

    fun setDriverCertificate(text: String) {
        insuredModel.ownerModel?.documents?.passport = text
    }

    fun setPassportNumber(value: String) {
        insuredModel.ownerModel?.contacts?.phone = value
    }

    fun setContactTelegram(value: String) {
        insuredModel.ownerModel?.contacts?.telegram = value
    }

    fun setAddressText(text: String) {
        insuredModel.insuredModel.personal.addressText = text
    }

    fun setPhoneNumber(value: String) {
        insuredModel.insuredModel.details.phoneNumber = value
    }

    fun setEmailAddress(value: String) {
        insuredModel.insuredModel.details.emailAddress = value
    }

    /**
     * Errors are only printed, and the view is not told.
     */
    object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable?) {
            e?.printStackTrace()
        }
    }

    override fun onStart() {
        view.screenName
        // inspectionId and inspectionType are read inside this call, so they must be set before
        // onStart. ErrorLogger only prints the error, so on failure insuredModel stays
        // uninitialised.
        addSubscription(inspectionInteractor.fetchInsuredData(inspectionId).subscribe({ model ->
            insuredModel = model ?: InsuredRequestModel()
            view.onLoad()
            showFirstStageHints()
            view.showDescriptionText(insuredModel.insuredModel.phone)
            if (inspectionType != null){
                // OSAGO inspections return early, so the saved insured and owner values below are
                // never pushed to the view.
                if (inspectionType!!.interfaceType == InsureTypeModel.osagoInterfaceType) {
                    view.hideCountry()
                    view.showTipButton()
                    view.showBlank()
                    view.hideNetworkError()
                    view.showOk()
                    view.hideLoadingIndicator()
                    view.hideSegment()
                    view.showNetworkError()
                    view.showBody()
                    return@subscribe
                }
            }

            with(insuredModel.insuredModel) {
                view.showPhoneError(address)
                view.showNameError(email)
                view.showTip(personal.addressText)
                view.showUserName(personal.name)
                view.showTextPreview(personal.surname)
                view.showTooltip(details.phoneNumber)
                view.showHelpText(details.patronymic)
                view.showHouse(details.emailAddress)
            }

            // Without an owner, the owner fields are skipped and the screen falls back to
            // second-stage hints and calls onBack.
            insuredModel.ownerModel?.apply {
                view.showTime(lastName)
                view.showCity(firstName)
                view.showZip(middleName)
                view.showPasswordError(documents.passport)
                view.showInfoText(documents.driveLicense)
                view.showImage(documents.address)
                view.showDate(contacts.email)
                view.showTelephoneError(contacts.phone)
                view.showLiterError(contacts.telegram)
                view.showCityList()
            } ?: run {
                showSecondStageHints()
                view.showLoadingIndicator()
                view.onBack()
            }
        }, ErrorLogger))
    }

    /**
     * The attach methods store a path before the camera opens. Any path with no file behind it is
     * reset to null here, so it is not submitted. Existing files only update the view.
     */
    fun validateAttachedFiles() {
        // validate fourth photo
        if (insuredModel.insuredModel.personal.fourthPhotoPath != null) {
            val filePath = insuredModel.insuredModel.personal.fourthPhotoPath!!
            if (File(filePath).exists())
                view.hideCityList()
            else insuredModel.insuredModel.personal.fourthPhotoPath = null
        }
        // validate first photo
        if (insuredModel.insuredModel.personal.firstPhotoPath != null) {
            val filePath = insuredModel.insuredModel.personal.firstPhotoPath!!
            if (File(filePath).exists())
                view.hideTip()
            else insuredModel.insuredModel.personal.firstPhotoPath = null
        }

        // Skipped entirely when there is no owner.
        insuredModel.ownerModel?.documents?.apply {
            // validate passport photo
            if (passportFilePath != null) {
                val filePath = passportFilePath!!
                if (File(filePath).exists())
                    view.hideFooter()
                else passportFilePath = null
            }
            // validate drive certificate photo
            if (driveLicenseFilePath != null) {
                val filePath = driveLicenseFilePath!!
                if (File(filePath).exists())
                    view.hideInfo()
                else driveLicenseFilePath = null
            }
        }
    }

    fun clearFirstPhoto() {
        insuredModel.insuredModel.personal.firstPhotoPath = null
        view.hideZip()
    }

    fun attachFirstPhoto() {
        // The path is recorded before the camera opens, so validateAttachedFiles can tell whether
        // a file was actually written.
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.insuredModel.personal.firstPhotoPath = filePath
        router.openCamera(filePath)
    }

    fun clearSecondPhoto() {
        insuredModel.ownerModel?.documents?.driveLicenseFilePath = null
        view.hideUserName()
    }

    fun attachSecondPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        // With no owner, the path is not stored but the camera still opens.
        insuredModel.ownerModel?.documents?.driveLicenseFilePath = filePath
        router.openCamera(filePath)
    }

    fun clearThirdPhoto() {
        insuredModel.ownerModel?.documents?.passportFilePath = null
        view.clearCodeInput()
    }

    fun attachThirdPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        // With no owner, the path is not stored but the camera still opens.
        insuredModel.ownerModel?.documents?.passportFilePath = filePath
        router.openCamera(filePath)
    }

    fun clearFourthPhoto() {
        insuredModel.insuredModel.personal.fourthPhotoPath = null
        view.hideTipButton()
    }

    fun attachFourthPhoto() {
        val filePath = filePathInteractor.newJpgFilePath()
        insuredModel.insuredModel.personal.fourthPhotoPath = filePath
        router.openCamera(filePath)
    }

    fun submitInsured() {
        view.screenName
        addSubscription(inspectionInteractor.postInsured(inspectionId, insuredModel).subscribe({
            view.showMessage("Успех")
            router.finishWithOk()
        }, {
            e ->
            view.showMessage("Ошибка отправки данных")
            // On failure, the view is returned to its loaded state and insuredModel is kept, so
            // the data can be sent again.
            view.onLoad()
        }))
    }
}
