/*
 * Read-only text field whose value is picked elsewhere: a tap hands the group id, field id,
 * variants and current value to the callback. The shown text is built from the selected variant
 * keys. collectValue marks the stored value valid or not. applyValue writes the chosen text to the
 * edit text and puts the value back into the field model, where the next openDialog and
 * collectValue read it.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel

open class DialogFieldView(
        fieldModel: FieldModel,
        private val groupId: String,
        private val callback: ((String, String, List<VariantModel>, ValueModel?) -> Unit)?
) : TextField(fieldModel) {
    override fun createView(context: Context): View {
        val view = super.createView(context)
        // Not focusable, so a tap goes to the click listener instead of opening the keyboard for
        // typing.
        editText.isFocusable = false
        editText.setOnClickListener { openDialog() }
        return view
    }

    // Joins the texts of the selected variants with ", "
    override fun formatValue(valueModel: ValueModel?): String {
        // Lookup from key to variant; if two variants share a key, the later one wins.
        val variantTextMap = fieldModel.variants.associateBy { it.key }
        return if (valueModel?.keys == null) {
            ""
        } else {
            valueModel.keys!!.fold("") { acc: String, key: String ->
                val text = variantTextMap[key]?.text ?: ""
                if (acc.isNotEmpty()) {
                    "$acc, $text"
                } else {
                    text
                }
            }
        }
    }

    /**
     * Sets isValidate on the stored value and returns it. Required with variants: a non-empty
     * value or non-empty keys is valid. Required without variants: only a non-empty value is.
     * Optional: always valid. A null value comes back null, unmarked, unless the field is required.
     */
    override fun collectValue(): ValueModel? {
        val valueModel = fieldModel.value ?: ValueModel().takeIf { fieldModel.isRequired }
        if (fieldModel.isRequired) {
            if (fieldModel.variants.isNotEmpty()) {
                if (valueModel?.value == null || valueModel.value!!.isEmpty()) {
                    if (valueModel?.keys == null || valueModel.keys!!.isEmpty()) {
                        valueModel?.isValidate = false
                    } else {
                        valueModel.isValidate = true
                    }
                } else {
                    valueModel.isValidate = true
                }
            } else {
                if (valueModel?.value == null || valueModel.value == "") {
                    valueModel?.isValidate = false
                } else {
                    valueModel.isValidate = true
                }
            }
        } else {
            valueModel?.isValidate = true
        }
        return valueModel
    }

    override fun applyValue(valueModel: ValueModel?, text: String) {
        editText.setText(text)
        valueModel?.text = text
        fieldModel.value = valueModel
    }

    open fun openDialog() {
        val variants = fieldModel.variants
        val value = fieldModel.value

        (editText.parent as View).let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }

        // With no callback, only the focus change happens.
        callback?.invoke(groupId, fieldModel.id, variants, value)
    }
}
