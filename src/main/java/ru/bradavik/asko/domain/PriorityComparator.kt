/*
 * Orders ids by their items' ord; a missing item or null ord sorts first.
 */
package ru.bradavik.asko.domain

import ru.bradavik.asko.model.Item

class PriorityComparator(private val items: Map<Long, Item>) : Comparator<Long> {

    override fun compare(o1: Long, o2: Long) = compareValues(items[o1]?.ord, items[o2]?.ord)
}
