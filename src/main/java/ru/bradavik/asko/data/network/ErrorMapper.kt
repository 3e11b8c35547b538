/*
 * Rx error handler that passes ResponseException and ApiException through unchanged and turns any
 * other throwable into a ResponseException with a fixed connection-error message.
 */
package ru.bradavik.asko.data.network

import rx.Observable
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.ResponseException

internal object ErrorMapper : rx.functions.Func1<Throwable, Observable<Nothing>> {
    override fun call(e: Throwable?): Observable<Nothing> {
        return when (e) {
            is ResponseException -> Observable.error(e)
            is ApiException -> Observable.error(e)
            else -> Observable.error(ResponseException("Ошибка сетевого соединения", true))
        }
    }
}
