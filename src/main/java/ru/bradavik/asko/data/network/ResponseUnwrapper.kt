package ru.bradavik.asko.data.network

import n.d_2
import ru.bradavik.asko.data.network.model.BaseResponse

/**
 * Adapts handleResponse so it can be passed as an object.
 */
internal class ResponseUnwrapper<T : BaseResponse> : n.n.d_2<T, d_2<T>> {
    override fun call(response: T): d_2<T> {
        return RetryTransformer.handleResponse(response)
    }
}
