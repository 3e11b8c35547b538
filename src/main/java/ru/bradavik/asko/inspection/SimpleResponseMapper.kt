package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SimpleResponse

/**
 * Ignores the query result and always yields a new, empty SimpleResponse.
 */
object SimpleResponseMapper : rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, SimpleResponse> {
    override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): SimpleResponse {
        return SimpleResponse()
    }
}
