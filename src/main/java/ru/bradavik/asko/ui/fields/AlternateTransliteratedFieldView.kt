/*
 * Text field that formats its value with the alternate transliteration rather than the one the
 * parent class uses.
 */
package ru.bradavik.asko.ui.fields

import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.k.transliterateAlternate

class AlternateTransliteratedFieldView(
        fieldModel: FieldModel,
        groupId: String,
        callback: ((String, String, List<VariantModel>, ValueModel?) -> Unit)?
) : TransliteratedFieldView(fieldModel, groupId, callback) {
    /**
     * A null value gives an empty string.
     */
    override fun formatValue(valueModel: ValueModel?) = valueModel?.value?.transliterateAlternate()?.lowercase()?.replace(".", "") ?: ""
}
