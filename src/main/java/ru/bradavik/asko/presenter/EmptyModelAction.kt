/*
 * Accepts an InstructionModel and does nothing, so it can fill an Rx success callback slot.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.InstructionModel
import rx.functions.Action1

internal object EmptyModelAction : Action1<InstructionModel> {
    override fun call(emptyModel: InstructionModel) {
        //empty
    }
}
