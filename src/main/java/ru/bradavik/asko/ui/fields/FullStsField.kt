package ru.bradavik.asko.ui.fields

import android.content.Context
import android.widget.Button
import ru.bradavik.asko.model.FieldModel

/**
 * The full STS (series and number, registration number, VIN) with a scan button; the scan result
 * comes back through applyValue.
 */
class FullStsField(
    fieldModel: FieldModel,
    private val groupId: String,
    private val onScanClick: ((String, String) -> Any)?
) : DocumentField(fieldModel, listOf("seriaNumber" to "Серия и номер", "regNumber" to "Госномер", "vin" to "VIN")) {
    override fun createButton(context: Context): Button = Button(context).apply {
        text = "Сканировать"
        setOnClickListener { onScanClick?.invoke(groupId, fieldModel.id) }
    }
}
