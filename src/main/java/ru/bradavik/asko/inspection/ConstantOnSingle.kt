package ru.bradavik.asko.inspection

import d.h.a.e.e.e.f_2
import rx.functions.Func1
import ru.bradavik.asko.model.QuickPayoutModel

/**
 * Ignores the result object and emits the captured payout model.
 */
internal class ConstantOnSingle(private val value: QuickPayoutModel) : Func1<f_2, QuickPayoutModel> {
    override fun call(result: f_2): QuickPayoutModel {
        return value
    }
}
