package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.InspectionDynamicResponse
import ru.bradavik.asko.model.InspectionDynamicModel

/**
 * Unwraps a dynamic inspection response into its model, so later chain steps work with the model
 * instead of the network wrapper.
 */
internal object ResponseToInspectionMapper : Func1<InspectionDynamicResponse, InspectionDynamicModel> {
    override fun call(response: InspectionDynamicResponse): InspectionDynamicModel {
        return response.inspectionDynamicModel
    }
}
