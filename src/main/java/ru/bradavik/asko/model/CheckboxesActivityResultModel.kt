/*
 * Carries a checkbox screen's result: the group and field ids, plus a value that may be null.
 */
package ru.bradavik.asko.model

data class CheckboxesActivityResultModel(
    val groupId: String,
    val fieldId: String,
    val valueModel: ValueModel?
)
