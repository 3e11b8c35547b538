package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.ReasonsListResponse

/**
 * Like ReasonsListResponseMapper, ignores the result and returns a new, empty ReasonsListResponse.
 */
object LocalReasonsListResponseMapper : rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, ReasonsListResponse> {
    override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): ReasonsListResponse {
        return ReasonsListResponse()
    }
}
