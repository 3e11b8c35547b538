package ru.bradavik.asko.data.network

import n.d_2
import ru.bradavik.asko.data.network.model.BaseResponse
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.db.error.ApiException

class RetryTransformer<T: BaseResponse> {

    /**
     * With 1, an error paired with 1 waits in RetryDelayFunction, and one paired with 2 gets -1
     * and is passed on.
     */
    private val maxRetries = 1

    fun applyRetry(method: d_2<T>): d_2<T> {
        // Unsuccessful responses become errors first, so ErrorMapper and the retry logic below see
        // them.
        return method.y(ResponseUnwrapper<T>())
                .r(Throwable::printStackTrace)
                .V(ErrorMapper)
                .Y(object : n.n.d_2<d_2<out Throwable>,
                        d_2<*>> {
                    override fun call(errors: d_2<out Throwable>): d_2<*> {
                        return errors.E0(d_2.X(1, maxRetries + 1), object : n.n.e_2<Throwable, Int, Pair<Throwable, Int>> {
                            // The last attempt is marked with -1 so that its error is passed on
                            override fun a(throwable: Throwable, i: Int): Pair<Throwable, Int> {
                                return if (i == maxRetries + 1) {
                                    Pair(throwable, -1)
                                } else {
                                    Pair(throwable, i)
                                }
                            }
                        }).y(RetryDelayFunction)
                    }
                })
    }

    companion object {

        fun<T: BaseResponse> handleResponse(response: T): d_2<T> {
            return if (response.success) {
                d_2.F(response)
            } else {
                // A null or unknown code falls to else. Only "NOT_AUTHORIZED" gives ApiException.
                val exception = when (response.code) {
                    "NOT_AUTHORIZED" -> ApiException<String>(response, response.reason)
                    else -> ResponseException(response.reason).apply {
                        this.response = response
                    }
                }
                d_2.v(exception)
            }
        }
    }
}
