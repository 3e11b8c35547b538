package ru.bradavik.asko.data.network

import n.d_2
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.ResponseException

/**
 * ResponseException and ApiException pass through as they are. Any other error becomes the generic
 * network ResponseException.
 */
internal object ErrorMapper : n.n.d_2<Throwable, d_2<Nothing>> {
    override fun call(e: Throwable?): d_2<Nothing> {
        return when (e) {
            is ResponseException -> d_2.v(e)
            is ApiException<*> -> d_2.v(e)
            else -> d_2.v(ResponseException("Ошибка сетевого соединения", true))
        }
    }
}
