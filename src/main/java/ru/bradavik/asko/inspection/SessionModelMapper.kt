/*
 * Unwraps a SessionDataResponse into its sessionDataModel; fetchSessionForPhone applies it after
 * the retried setUserPhone request.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.model.SessionDataModel

object SessionModelMapper : rx.functions.Func1<SessionDataResponse, SessionDataModel> {
    override fun call(response: SessionDataResponse): SessionDataModel {
        return response.sessionDataModel
    }
}
