package ru.bradavik.asko.inspection2

import n.n.d_2
import ru.bradavik.asko.entity.InspectionProcessEntity

internal object EntityByKeyMapper : d_2<List<InspectionProcessEntity>, Map<String?, InspectionProcessEntity>> {
    override fun call(list: List<InspectionProcessEntity>): Map<String?, InspectionProcessEntity> {
        // When innerProcessHash keys repeat, the last entity in list order wins.
        return list.associate { it.innerProcessHash to it }
    }
}
