package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SimpleResponse

/**
 * Like SimpleResponseMapper, ignores the result and returns a new, empty SimpleResponse.
 */
object LocalSimpleResponseMapper : rx.functions.Func1<d.h.a.e.e.e.f_2, SimpleResponse> {
    override fun call(response: d.h.a.e.e.e.f_2): SimpleResponse {
        return SimpleResponse()
    }
}
