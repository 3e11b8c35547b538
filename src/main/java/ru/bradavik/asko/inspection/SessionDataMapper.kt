/*
 * Unwraps a SessionResponse into its sessionData, which fetchSberIdSessionData applies after
 * retries so callers receive the model directly.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SessionResponse
import ru.bradavik.asko.model.SberIdSessionDataModel

object SessionDataMapper : rx.functions.Func1<SessionResponse, SberIdSessionDataModel> {
    override fun call(response: SessionResponse): SberIdSessionDataModel {
        return response.sessionData
    }
}
