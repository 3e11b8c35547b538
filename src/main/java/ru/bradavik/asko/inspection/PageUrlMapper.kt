package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.AgreementResponse

/**
 * Stateless, so one shared instance serves every mapping.
 */
internal object PageUrlMapper : Func1<AgreementResponse, String> {
    override fun call(response: AgreementResponse): String {
        return response.pageUrl
    }
}
