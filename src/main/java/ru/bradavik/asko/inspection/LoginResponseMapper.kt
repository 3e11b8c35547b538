/*
 * Discards the person-data response and yields a newly constructed LoginResponse, so no server
 * data reaches subscribers through this step.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse

object LoginResponseMapper : rx.functions.Func1<SberIdPersonDataResponse, LoginResponse> {
    override fun call(response: SberIdPersonDataResponse): LoginResponse {
        return LoginResponse()
    }
}
