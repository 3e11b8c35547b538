package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SessionResponse
import ru.bradavik.asko.entity.model.SessionDataModel

/**
 * Unwraps sessionDataModel from the response; other response fields are dropped.
 */
object SessionModelMapper : rx.functions.Func1<SessionResponse, SessionDataModel> {
    override fun call(response: SessionResponse): SessionDataModel {
        return response.sessionDataModel
    }
}
