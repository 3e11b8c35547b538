/*
 * Pairs an inspection id with a process hash string; both are required and non-null.
 */
package ru.bradavik.asko.model

data class InspectionIdProcessHashModel(
        val inspectionId: Long,
        val processHash: String
)
