package ru.bradavik.asko.inspection2

import n.n.k_2

object AlwaysTrueArray : k_2<Boolean> {
    /**
     * Ignores its arguments, including a null array, and always returns true.
     */
    override fun a(args: Array<Any?>?): Boolean {
        return true
    }
}
