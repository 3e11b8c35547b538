/*
 * Names a form field by group and field id, with a selected value that may be null.
 */
package ru.bradavik.asko.model

data class SelectorActivityResultModel(
        val groupId: String,
        val fieldId: String,
        val valueModel: ValueModel?
)
