/*
 * Pairs an inspection id with a hash string, compared by value.
 */
package ru.bradavik.asko.model

data class InspectionHashModel(
    val inspectionId: Long,
    val hash: String
)
