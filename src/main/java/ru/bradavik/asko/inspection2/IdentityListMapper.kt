/*
 * Returns its input unchanged, cast to a nullable list of ProcessModel; identity simply hands back
 * its argument.
 */
package ru.bradavik.asko.inspection2

import rx.functions.Func1
import ru.bradavik.asko.model.ProcessModel

object IdentityListMapper : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? {
        return identity(value as List<ProcessModel>?)
    }

    fun identity(list: List<ProcessModel>?): List<ProcessModel>? {
        return list
    }
}
