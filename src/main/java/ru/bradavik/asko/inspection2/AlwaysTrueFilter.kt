package ru.bradavik.asko.inspection2

import n.n.d_2

object AlwaysTrueFilter : d_2<Any?, Boolean> {
    /**
     * Accepts every value, null included, so nothing is filtered out.
     */
    override fun call(value: Any?): Boolean {
        return true
    }
}
