/*
 * Orders groups by their ord value in ascending natural order.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.model.GroupModel

class ComparatorByKey : Comparator<GroupModel> {
    override fun compare(o1: GroupModel, o2: GroupModel): Int {
        return compareValues(o1.ord, o2.ord)
    }
}
