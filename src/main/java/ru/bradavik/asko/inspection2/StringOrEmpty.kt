package ru.bradavik.asko.inspection2

import n.n.d_2
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity

object StringOrEmpty : d_2<InspectionNetworkQueryEntity?, String> {
    override fun call(entity: InspectionNetworkQueryEntity?): String {
        // A null entity and a null offlineMoment both become an empty string.
        return entity?.offlineMoment ?: ""
    }
}
