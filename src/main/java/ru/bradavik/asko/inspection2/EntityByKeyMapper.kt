/*
 * Indexes process entities by innerProcessHash; when two entities share a hash, the later one in
 * the list replaces the earlier.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.entity.InspectionProcessEntity

internal object EntityByKeyMapper : Func1<List<InspectionProcessEntity>, Map<String?, InspectionProcessEntity>> {
    override fun call(list: List<InspectionProcessEntity>): Map<String?, InspectionProcessEntity> {
        return list.associate { it.innerProcessHash to it }
    }
}
