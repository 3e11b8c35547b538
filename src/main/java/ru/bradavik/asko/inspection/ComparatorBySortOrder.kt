/*
 * Orders processes by their ord value in ascending natural order.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.model.ProcessModel

class ComparatorBySortOrder : Comparator<ProcessModel> {
    override fun compare(o1: ProcessModel, o2: ProcessModel): Int {
        return compareValues(o1.ord, o2.ord)
    }
}
