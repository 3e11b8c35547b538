/*
 * Wraps an API call so a response with success false becomes an error, non-API failures become a
 * generic ResponseException, and any failure is retried once after one second. Errors are mapped
 * before retryWhen, so API-level failures, NOT_AUTHORIZED included, are retried too.
 */
package ru.bradavik.asko.data.network

import rx.Observable
import ru.bradavik.asko.data.network.model.BaseResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.db.error.ApiException

class RetryTransformer<T: BaseResponse> {

    /**
     * With 1, range emits 1 and 2: the first error gets 1 and a one-second wait, and the second
     * gets -1 and goes downstream.
     */
    private val maxRetries = 1

    fun applyRetry(method: Observable<T>): Observable<T> {
        return method.flatMap(ResponseUnwrapper<T>())
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(ErrorMapper)
                .retryWhen(object : rx.functions.Func1<Observable<out Throwable>,
                        Observable<*>> {
                    // Each timer emission resubscribes to the whole chain above, so method is
                    // subscribed again.
                    override fun call(errors: Observable<out Throwable>): Observable<*> {
                        return errors.zipWith(Observable.range(1, maxRetries + 1), object : rx.functions.Func2<Throwable, Int, Pair<Throwable, Int>> {
                            // The last attempt is marked with -1 so that its error is passed on
                            override fun call(throwable: Throwable, i: Int): Pair<Throwable, Int> {
                                return if (i == maxRetries + 1) {
                                    Pair(throwable, -1)
                                } else {
                                    Pair(throwable, i)
                                }
                            }
                        }).flatMap(RetryDelayFunction)
                    }
                })
    }

    companion object {

        /**
         * A successful response passes on; otherwise NOT_AUTHORIZED becomes ApiException and any
         * other code a ResponseException carrying the response.
         */
        fun<T: BaseResponse> handleResponse(response: T): Observable<T> {
            return if (response.success) {
                Observable.just(response)
            } else {
                val exception = when (response.code) {
                    "NOT_AUTHORIZED" -> ApiException(response, response.reason)
                    else -> ResponseException(response.reason).apply {
                        this.response = response
                    }
                }
                Observable.error(exception)
            }
        }
    }
}
