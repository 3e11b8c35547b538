/*
 * Predicate that matches result models whose processHash equals the hash of the entity given at
 * construction; invoke just delegates to matchesFile.
 */
package ru.bradavik.asko.inspection2

import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.model.ProcessResultModel

internal class MatchingFileFilter(private val entity: InspectionProcessEntity) : (ProcessResultModel) -> Boolean {
    fun matchesFile(it: ProcessResultModel): Boolean {
        return it.processHash == entity.processHash
    }

    override fun invoke(p1: ProcessResultModel): Boolean {
        return matchesFile(p1)
    }
}
