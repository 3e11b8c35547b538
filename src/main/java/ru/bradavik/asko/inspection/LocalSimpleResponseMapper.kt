package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SimpleResponse

/**
 * Like SimpleResponseMapper, ignores the result and returns a new, empty SimpleResponse.
 */
object LocalSimpleResponseMapper : rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, SimpleResponse> {
    override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): SimpleResponse {
        return SimpleResponse()
    }
}
