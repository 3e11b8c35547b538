/*
 * Holds the state of a process in progress: its hash, the instructions, an optional hash list, the
 * hint flag, and the ghost and UUID identifiers.
 */
package ru.bradavik.asko.model

data class CurrentProcessDataModel(
        val processHash : String,
        val instructions: List<InstructionModel>,
        val hashes: List<String>?,
        val hideHintIsSelected: Boolean,
        val ghostInspectionId: Long,
        val ghostProcessHash: String,
        val inspectionUUID: String,
        val processUUID: String
)
