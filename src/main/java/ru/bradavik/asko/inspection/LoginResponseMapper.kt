package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse

/**
 * Ignores the response and always yields a new, empty LoginResponse.
 */
object LoginResponseMapper : n.n.d_2<SberIdPersonDataResponse, LoginResponse> {
    override fun call(response: SberIdPersonDataResponse): LoginResponse {
        return LoginResponse()
    }
}
