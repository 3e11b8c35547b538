/*
 * Orders results by the ord of the step sharing their processType; a result with no such step has
 * a null ord and sorts first.
 */
package ru.bradavik.asko.inspection2

import ru.bradavik.asko.model.ProcessResultModel
import ru.bradavik.asko.entity.ProcessStep

class RankComparator(val ranks: Map<String?, ProcessStep>) : Comparator<ProcessResultModel> {
    override fun compare(o1: ProcessResultModel, o2: ProcessResultModel): Int {
        return compareValues(ranks[o1.processType]?.ord, ranks[o2.processType]?.ord)
    }
}
