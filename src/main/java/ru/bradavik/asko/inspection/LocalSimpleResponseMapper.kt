package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.ReasonsListResponse

/**
 * Like SimpleResponseMapper, ignores the result and returns a new, empty ReasonsListResponse.
 */
object LocalSimpleResponseMapper : rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, ReasonsListResponse> {
    override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): ReasonsListResponse {
        return ReasonsListResponse()
    }
}
