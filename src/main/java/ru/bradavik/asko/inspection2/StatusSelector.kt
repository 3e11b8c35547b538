/*
 * Completed inspections get the preexpertise status, others get the draft one, or an empty status
 * when that entry is missing. The chosen object, which is the same instance held in the map, gets
 * its date set to the inspection key or to empty.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.model.StatusModel

internal class StatusSelector(private val statuses: Map<String?, StatusModel>, private val inspectionKey: String?) : Func1<Boolean, StatusModel> {
    override fun call(inspectionIsCompleted: Boolean): StatusModel {
        val status: StatusModel
        status = if (inspectionIsCompleted) {
            statuses[StatusModel.statusPreexpertise] ?: StatusModel.createEmpty()
        } else {
            statuses[StatusModel.statusDraft] ?: StatusModel.createEmpty()
        }
        status.date = this.inspectionKey.orEmpty()
        return status
    }
}
