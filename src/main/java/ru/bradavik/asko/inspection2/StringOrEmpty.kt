/*
 * Returns the entity's offlineMoment, or an empty string when either the entity or that value is
 * null.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity

object StringOrEmpty : Func1<InspectionNetworkQueryEntity?, String> {
    override fun call(entity: InspectionNetworkQueryEntity?): String {
        return entity?.offlineMoment ?: ""
    }
}
