/*
 * Dropdown field that shows the stored value transliterated, lower-cased and stripped of dots.
 */
package ru.bradavik.asko.ui.fields

import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.k.transliterate

open class TransliteratedFieldView(fieldModel: FieldModel, groupId: String,
                                   callback: ((String, String, List<VariantModel>, ValueModel?) -> Unit)?)
    : DropdownField(fieldModel, groupId, callback) {
    /**
     * A null value or null inner value yields an empty string.
     */
    override fun formatValue(valueModel: ValueModel?) = valueModel?.value?.transliterate()?.lowercase()?.replace(".", "") ?: ""

    /**
     * Records the shown text on the value and makes it the field's current value.
     */
    override fun applyValue(valueModel: ValueModel?, text: String) {
        editText.setText(text)
        valueModel?.text = text
        fieldModel.value = valueModel
    }
}
