package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel

/**
 * The passport: series, number, issuer, issue date, issuer code and registration address. The
 * date is picked through the callback (as DriveLicenseField's) and comes back through applyValue.
 */
class PassportField(
    fieldModel: FieldModel,
    private val groupId: String,
    private val callback: ((String, String, ValueModel?) -> Unit)?
) : DocumentField(fieldModel, listOf(
    "seria" to "Серия", "number" to "Номер", "issuedBy" to "Кем выдан",
    "issuedDate" to "Дата выдачи", "issuedCode" to "Код подразделения", "regAddress" to "Адрес регистрации")) {

    override fun createView(context: Context): View {
        val view = super.createView(context)
        val dateEdit = edits.getValue("issuedDate")
        dateEdit.isFocusable = false
        dateEdit.setOnClickListener {
            callback?.invoke(groupId, fieldModel.id, ValueModel(value = dateEdit.text.toString()))
        }
        return view
    }

    /** A picked date arrives as a plain value; a whole passport as data. */
    override fun applyValue(w: ValueModel?, text: String) {
        if (w?.data != null) super.applyValue(w, text) else edits["issuedDate"]?.setText(w?.value.orEmpty())
    }
}
