/*
 * Wraps a comparator and falls back to comparing the two results' ids only where it returns 0.
 */
package ru.bradavik.asko.inspection2

import ru.bradavik.asko.model.ProcessResultModel

class IdTieBreakComparator(private val comparator: Comparator<ProcessResultModel>) : Comparator<ProcessResultModel> {

    override fun compare(o1: ProcessResultModel, o2: ProcessResultModel): Int {
        val c = comparator.compare(o1, o2)
        return if (c == 0) compareValues(o1.id, o2.id) else c
    }
}
