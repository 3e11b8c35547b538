package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.InspectionRequestModel

class RequestResetPresenter(private val requestModel: InspectionRequestModel) : ItemListPresenter(requestModel) {

    override fun selectItem(id: Long) {

        // Choosing a new object also resets the chosen service, clearing both the model and its id
        // to 0.
        requestModel.objectRequestModel.data.objectId = id
        requestModel.serviceModel = null
        requestModel.objectRequestModel.data.serviceId = 0

        router.finishActivity()
    }
}
