package ru.bradavik.asko.inspection2

import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.model.StepModel

/**
 * Orders steps by their instruction's ord; ties return 0, so a stable sort keeps input order.
 */
class ValueComparator(private val values: Map<String?, InstructionModel>) : Comparator<StepModel> {
    override fun compare(o1: StepModel, o2: StepModel): Int {
        // Only a missing instruction counts as 0; a present one keeps its own order value
        val integer = values[o1.hash].let { if (it != null) it.ord else 0 }
        val other = values[o2.hash].let { if (it != null) it.ord else 0 }
        return compareValues(integer, other)
    }
}
