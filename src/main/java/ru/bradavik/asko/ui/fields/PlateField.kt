package ru.bradavik.asko.ui.fields

import android.content.Context
import android.widget.Button
import ru.bradavik.asko.model.FieldModel

/** The registration plate number with a scan button; the scan result comes back through applyValue. */
class PlateField(
    fieldModel: FieldModel,
    private val groupId: String,
    private val onScanClick: ((String, String) -> Any)?
) : DocumentField(fieldModel, listOf("regNumber" to "Госномер")) {
    override fun createButton(context: Context): Button = Button(context).apply {
        text = "Сканировать"
        setOnClickListener { onScanClick?.invoke(groupId, fieldModel.id) }
    }
}
