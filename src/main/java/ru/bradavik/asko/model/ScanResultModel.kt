/*
 * Ties a scanned value to a field within a group, and the value may be null.
 */
package ru.bradavik.asko.model

data class ScanResultModel(
    val groupId: String,
    val fieldId: String,
    val valueModel: ValueModel?
)
