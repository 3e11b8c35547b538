/*
 * Matches results by id against the model held in the ref. The ref is read on every call, and an
 * empty ref throws.
 */
package ru.bradavik.asko.inspection2

import kotlin.jvm.internal.Ref
import ru.bradavik.asko.model.ProcessResultModel

internal class MatchingIdFilter(private val entity: Ref.ObjectRef<ProcessResultModel?>) : (ProcessResultModel) -> Boolean {
    fun matchesId(it: ProcessResultModel): Boolean {
        return it.id == entity.element!!.id
    }

    override fun invoke(p1: ProcessResultModel): Boolean {
        return matchesId(p1)
    }
}
