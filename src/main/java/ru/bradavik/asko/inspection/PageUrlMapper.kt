/*
 * Stateless singleton that Observable.map uses to reduce a PageUrlResponse to its pageUrl.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.PageUrlResponse

internal object PageUrlMapper : Func1<PageUrlResponse, String> {
    override fun call(response: PageUrlResponse): String {
        return response.pageUrl
    }
}
