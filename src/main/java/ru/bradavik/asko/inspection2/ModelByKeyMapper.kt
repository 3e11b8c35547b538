package ru.bradavik.asko.inspection2

import n.n.d_2
import ru.bradavik.asko.entity.ProcessStep

object ModelByKeyMapper : d_2<List<ProcessStep>, Map<String?, ProcessStep>> {
    override fun call(list: List<ProcessStep>): Map<String?, ProcessStep> {
        // When processType values repeat, the later step in the list wins.
        return list.associate { it.processType to it }
    }
}
