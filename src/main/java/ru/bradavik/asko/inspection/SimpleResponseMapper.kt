package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SimpleResponse

/**
 * Ignores the query result and always yields a new, empty SimpleResponse.
 */
object SimpleResponseMapper : rx.functions.Func1<d.h.a.e.e.e.f_2, SimpleResponse> {
    override fun call(response: d.h.a.e.e.e.f_2): SimpleResponse {
        return SimpleResponse()
    }
}
