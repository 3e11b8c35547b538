package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SberIdSessionResponse
import ru.bradavik.asko.model.SberIdSessionDataModel

/**
 * Unwraps sessionData from the response; other response fields are dropped.
 */
object SessionDataMapper : rx.functions.Func1<SberIdSessionResponse, SberIdSessionDataModel> {
    override fun call(response: SberIdSessionResponse): SberIdSessionDataModel {
        return response.sessionData
    }
}
