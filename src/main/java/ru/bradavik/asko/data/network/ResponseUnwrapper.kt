/*
 * flatMap step that turns a BaseResponse into itself or into an error, using
 * RetryTransformer.handleResponse.
 */
package ru.bradavik.asko.data.network

import rx.Observable
import ru.bradavik.asko.data.network.model.BaseResponse

internal class ResponseUnwrapper<T : BaseResponse> : rx.functions.Func1<T, Observable<T>> {
    override fun call(response: T): Observable<T> {
        return RetryTransformer.handleResponse(response)
    }
}
