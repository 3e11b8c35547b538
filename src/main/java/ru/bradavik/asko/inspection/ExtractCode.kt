/*
 * Maps a session data response to the code field of the model returned by its getSessionDataModel.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.SessionDataResponse

internal object ExtractCode : Func1<SessionDataResponse, String> {
    override fun call(response: SessionDataResponse): String {
        return response.getSessionDataModel().code
    }
}
