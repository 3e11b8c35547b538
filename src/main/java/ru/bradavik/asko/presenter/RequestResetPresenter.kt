/*
 * On item selection, stores the chosen id as the car request generation, clears the service model,
 * then finishes the activity.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.InspectionRequestModel

class RequestResetPresenter(private val requestModel: InspectionRequestModel) : ItemListPresenter(requestModel) {

    override fun selectItem(id: Long) {

        requestModel.objectRequestModel.carRequest.generation = id
        requestModel.serviceModel = null

        router.finishActivity()
    }
}
