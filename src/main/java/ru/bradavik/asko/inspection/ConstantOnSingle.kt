/*
 * Maps a storage put result to the payout model captured at construction, so a save chain emits
 * that model instead of the put result.
 */
package ru.bradavik.asko.inspection

import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.functions.Func1
import ru.bradavik.asko.model.QuickPayoutModel

internal class ConstantOnSingle(private val value: QuickPayoutModel) : Func1<PutResult, QuickPayoutModel> {
    override fun call(result: PutResult): QuickPayoutModel {
        return value
    }
}
