/*
 * True when any inspection has a positive localId or an unsent file is present; a null localId
 * throws.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func2
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.UnSentFile

object InspectionActivityFilter : Func2<List<Inspection>, UnSentFile?, Boolean> {
    override fun call(inspectionEntities: List<Inspection>, file: UnSentFile?): Boolean {
        return inspectionEntities.any { it.localId!! > 0 } || file != null
    }
}
