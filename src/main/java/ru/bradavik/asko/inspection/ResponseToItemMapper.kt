package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.InsuredResponse
import ru.bradavik.asko.model.InsuredRequestModel

/**
 * Extracts the insured model from a response. The value may be null, and the nullable result type
 * passes that null on unchanged.
 */
internal object ResponseToItemMapper : Func1<InsuredResponse, InsuredRequestModel?> {
    override fun call(response: InsuredResponse): InsuredRequestModel? {
        return response.insured
    }
}
