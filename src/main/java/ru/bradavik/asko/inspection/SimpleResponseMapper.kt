package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.ReasonsListResponse

/**
 * Ignores the query result and always yields a new, empty ReasonsListResponse.
 */
object SimpleResponseMapper : rx.functions.Func1<com.pushtorefresh.storio.sqlite.operations.put.PutResult, ReasonsListResponse> {
    override fun call(response: com.pushtorefresh.storio.sqlite.operations.put.PutResult): ReasonsListResponse {
        return ReasonsListResponse()
    }
}
