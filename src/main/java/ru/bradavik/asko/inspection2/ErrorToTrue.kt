package ru.bradavik.asko.inspection2

import n.n.d_2

object ErrorToTrue : d_2<Throwable?, Boolean> {
    /**
     * Any error, even null, maps to true; nothing is rethrown.
     */
    override fun call(e: Throwable?): Boolean {
        return true
    }
}
