/*
 * Zip combiner that stores the hashes and the statuses into shared refs as a side effect and emits
 * only true. Code that reads the refs must run after this emission.
 */
package ru.bradavik.asko.inspection

import kotlin.jvm.internal.Ref
import rx.functions.Func2
import ru.bradavik.asko.model.InspectionHashModel
import ru.bradavik.asko.model.StatusModel

internal class StatusMapsCombiner(

        private val detailsRef: Ref.ObjectRef<Map<Long, String>>,
        private val statusesRef: Ref.ObjectRef<Map<Long, List<StatusModel>>>) : Func2<List<InspectionHashModel>, Map<Long, List<StatusModel>>, Boolean> {
    override fun call(detailHashes: List<InspectionHashModel>, statusesMap: Map<Long, List<StatusModel>>): Boolean {
        // The hashes are keyed by inspection id, and on duplicate ids the last hash wins. For
        // example, [(1,"a"),(1,"b")] gives {1:"b"}.
        detailsRef.element = detailHashes.associate { it.inspectionId to it.hash }
        statusesRef.element = statusesMap
        return true
    }
}
