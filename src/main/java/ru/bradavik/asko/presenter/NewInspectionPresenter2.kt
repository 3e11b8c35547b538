/*
 * Collects the car's registration number, registration certificate and VIN into the shared request
 * model and submits it to create an inspection. Each setter writes one field and shows the active
 * buttons again. onNextClicked checks the model's validation error first and, on success, opens
 * process type selection for the model's inspection id. submitNewInspection sends without that
 * check and finishes the activity. Both submits keep their subscription until onDestroy.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.inspection.GalleryFileManager
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.navigation.ProcessTypeNavigator
import ru.bradavik.asko.views.ObjectCarView

class NewInspectionPresenter2 constructor(
        filePathInteractor: GalleryFileManager,
        private val newInspectionInteractor: InspectionRepository,
        private val requestModel: InspectionRequestModel
) : BasePresenter<ObjectCarView, ProcessTypeNavigator>() {
    private fun refreshView() {
        view.showActiveButtons()
    }

    private fun createNewInspection(): rx.Observable<ReasonsListResponse> {
        // The loading state is shown when this method is called, before anything subscribes; each
        // subscriber restores the content on both success and failure.
        view.showLoading()
        return newInspectionInteractor.newInspectionWithInsurance(requestModel)
    }

    private fun showFieldHints() {
        // Each of the three fields gets a fixed pair of texts through its error setter.
        view.setRegistrationNumberError("Регистрационный номер", "Введите регистрационный номер")
        view.setVehiclePassportError("Свидетельство о регистрации", "Введите свидетельство о регистрации")
        view.setVinCodeError("VIN номер", "Введите VIN номер")
    }

    /**
     * Views are shown and labelled before the first showActiveButtons call.
     */
    override fun onStart() {
        view.showContent()
        showFieldHints()
        refreshView()
    }

    fun setRegistrationNumber(value: String) {
        requestModel.carDocumentsModel.registrationNumber = value
        refreshView()
    }

    fun setWitness(value: String) {
        requestModel.carDocumentsModel.registrationCertificate = value
        refreshView()
    }

    fun setVin(value: String) {
        requestModel.carDocumentsModel.vin = value
        refreshView()
    }

    fun onNextClicked() {
        val error: String? = requestModel.validationError
        // Any non-null message blocks the request: it is shown as an alert and nothing is sent.
        if (error != null) {
            this.router.showAlert("Внимание", error)
            return
        }
        val subscription: rx.Subscription = createNewInspection().subscribe({ response ->
            view.showContent()
            this.router.openProcessTypeSelect(requestModel.inspectionId)
        }, {
            view.showContent()
            view.showToast("Ошибка отправки данных")
        })
        addSubscription(subscription)
    }

    fun submitNewInspection() {
        val subscription: rx.Subscription = createNewInspection().subscribe({ response ->
            view.showContent()
            view.showToast("Успех")
            this.router.finishActivity()
        }, {
            view.showContent()
            view.showToast("Ошибка отправки данных")
        })
        addSubscription(subscription)
    }

    fun navigateBack() {
        router.doNothing()
    }
}
