/*
 * A dialog-backed field whose displayed text is the text of the variant whose key equals the
 * stored value, or an empty string when none matches.
 */
package ru.bradavik.asko.ui.fields

import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.VariantModel as FieldVariant
import ru.bradavik.asko.model.ValueModel

open class DropdownField(
    fieldModel: FieldModel,
    groupId: String,
    callback: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)?
) : DialogFieldView(fieldModel, groupId, callback) {

    /**
     * The key-to-variant map is rebuilt on each call; if two variants share a key, the later one
     * wins.
     */
    override fun formatValue(value: ValueModel?): String =
        fieldModel.variants
            .associateBy(FieldVariant::key)[value?.value]
            ?.text.orEmpty()

}
