package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.InspectionAgreementResponse
import ru.bradavik.asko.model.InspectionAgreementModel

/**
 * Maps an agreement response to its agreement model, read from the response's
 * inspectionAgreementMode property and returned without any change.
 */
internal object ResponseToModelMapper : Func1<InspectionAgreementResponse, InspectionAgreementModel> {
    override fun call(response: InspectionAgreementResponse): InspectionAgreementModel {
        return response.inspectionAgreementMode
    }
}
