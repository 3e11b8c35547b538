/*
 * Decides each retry: a count of -1 re-emits the error and ends retrying, while any other count
 * waits one second before the next attempt.
 */
package ru.bradavik.asko.data.network

import rx.Observable
import java.util.concurrent.TimeUnit

internal object RetryDelayFunction : rx.functions.Func1<Pair<Throwable, Int>, Observable<out Long>> {
    override fun call(pair: Pair<Throwable, Int>): Observable<out Long> {
        val error = pair.first
        val count = pair.second
        return if (count == -1) {
            Observable.error(error)
        } else {
            Observable.timer(1L, TimeUnit.SECONDS)
        }
    }
}
