/*
 * Ignores any nullable Boolean passed to it, working as an Rx Action1 with no effect.
 */
package ru.bradavik.asko.presenter

import rx.functions.Action1

internal object EmptyBooleanAction3 : Action1<Boolean> {
    override fun call(bool: Boolean?) {
        //empty
    }
}
