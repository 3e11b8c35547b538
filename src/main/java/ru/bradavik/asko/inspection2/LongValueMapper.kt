/*
 * Reads the inspectionId of a queued inspection request by having Gson parse the entity's
 * queryJsonData as an InspectionNetworkRequest.
 */
package ru.bradavik.asko.inspection2

import com.google.gson.Gson
import rx.functions.Func1
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.model.InspectionNetworkRequest

object LongValueMapper : Func1<InspectionNetworkQueryEntity?, Long> {
    override fun call(entity: InspectionNetworkQueryEntity?): Long {
        return Gson().fromJson(entity?.queryJsonData, InspectionNetworkRequest::class.java).requestModel.inspectionId
    }
}
