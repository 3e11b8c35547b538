/*
 * Handles a model choice by storing the model id, clearing the service and resetting generation
 * and year to 0, then finishing the screen.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.InspectionRequestModel

class ResetSelectionPresenter(private val requestModel: InspectionRequestModel) : ItemListPresenter(requestModel) {
    override fun selectItem(id: Long) {
        requestModel.objectRequestModel.carRequest.modelId = id
        requestModel.serviceModel = null
        requestModel.objectRequestModel.carRequest.generation = 0
        requestModel.objectRequestModel.carRequest.year = 0
        router.finishActivity()
    }
}
