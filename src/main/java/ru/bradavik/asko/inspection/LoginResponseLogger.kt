/*
 * Passes each SberIdPersonDataResponse through unchanged: call hands it to logResponse and then
 * returns the same instance to the chain.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse

object LoginResponseLogger : rx.functions.Func1<SberIdPersonDataResponse, SberIdPersonDataResponse> {
    override fun call(response: SberIdPersonDataResponse): SberIdPersonDataResponse {
        logResponse(response)
        return response
    }

    fun logResponse(response: SberIdPersonDataResponse) = response
}
