/*
 * Pairs an instruction hash with device state for a network query.
 */
package ru.bradavik.asko.model

data class NextInstructionAfterMultiStepNetworkQuery(
    val instructionHash: String,
    val phoneStateModel: PhoneStateModel
)
