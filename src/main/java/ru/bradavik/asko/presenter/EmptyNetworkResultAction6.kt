/*
 * Accepts a ReasonsListResponse and discards it, giving Rx subscriptions a success callback that
 * has no effect.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ReasonsListResponse
import rx.functions.Action1

internal object EmptyNetworkResultAction6 : Action1<ReasonsListResponse> {
    override fun call(emptyNetworkResult: ReasonsListResponse) {
        // empty
    }
}
