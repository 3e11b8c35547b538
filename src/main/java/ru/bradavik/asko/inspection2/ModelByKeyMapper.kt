/*
 * Indexes process steps by processType; for duplicate types, the later step in the list wins.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.entity.ProcessStep

object ModelByKeyMapper : Func1<List<ProcessStep>, Map<String?, ProcessStep>> {
    override fun call(list: List<ProcessStep>): Map<String?, ProcessStep> {
        return list.associate { it.processType to it }
    }
}
