package ru.bradavik.asko.data.network

import i.d0
import rx.Observable
import ru.bradavik.asko.db.error.ResponseException

/**
 * Ignores the incoming error and always yields the same ResponseException, with the fixed message
 * and the flag set to true.
 */
internal object NetworkErrorMapper : rx.functions.Func1<Throwable, Observable<out d0>> {
    override fun call(e: Throwable?): Observable<out d0> {
        return Observable.error(ResponseException("Ошибка сетевого соединения", true))
    }
}
