/*
 * Passes only positive ids, so zero and negative ids are dropped.
 */
package ru.bradavik.asko.inspection.process

import rx.functions.Func1

object NetworkIdFilter : Func1<Long, Boolean> {

    override fun call(t: Long): Boolean {
        return t > 0
    }

}
