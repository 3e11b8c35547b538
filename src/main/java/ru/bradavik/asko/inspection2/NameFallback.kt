/*
 * Picks a name and ignores its input. It returns the first ref's value if that is not null, else
 * the fixed fallback, else the second ref's value. Both refs are read anew on each call.
 */
package ru.bradavik.asko.inspection2

import kotlin.jvm.internal.Ref
import rx.functions.Func1

internal class NameFallback(
    private val first: Ref.ObjectRef<String?>,
    private val fallback: String?,
    private val second: Ref.ObjectRef<String?>
) : Func1<Void?, String?> {
    fun nameOrDefault(v: Void?): String? {
        val name = first.element
        return when {
            name == null && fallback == null -> second.element
            name == null -> fallback
            else -> name
        }
    }

    override fun call(v: Void?): String? {
        return nameOrDefault(v)
    }
}
