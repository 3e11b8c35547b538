package ru.bradavik.asko.data.network

import i.d0
import n.d_2
import ru.bradavik.asko.db.error.ResponseException

/**
 * Ignores the incoming error and always yields the same ResponseException, with the fixed message
 * and the flag set to true.
 */
internal object NetworkErrorMapper : n.n.d_2<Throwable, d_2<out d0>> {
    override fun call(e: Throwable?): d_2<out d0> {
        return d_2.v(ResponseException("Ошибка сетевого соединения", true))
    }
}
