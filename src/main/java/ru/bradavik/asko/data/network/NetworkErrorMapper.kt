/*
 * Replaces every download failure, whatever its cause, with the same ResponseException carrying a
 * fixed connection-error message; the original throwable is discarded.
 */
package ru.bradavik.asko.data.network

import okhttp3.ResponseBody
import rx.Observable
import ru.bradavik.asko.db.error.ResponseException

internal object NetworkErrorMapper : rx.functions.Func1<Throwable, Observable<out ResponseBody>> {
    override fun call(e: Throwable?): Observable<out ResponseBody> {
        return Observable.error(ResponseException("Ошибка сетевого соединения", true))
    }
}
