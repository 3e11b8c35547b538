/*
 * Edits a full name as three inputs, for surname, first name and patronymic, pre-filled from the
 * model's stored data. collectValue reads the inputs once createView has run, otherwise it falls
 * back to the stored data, and it returns the name as a string map plus a required-field check.
 * formatValue renders stored data as one space-separated line.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.ButterKnife
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.FioModel
import ru.bradavik.asko.model.ValueModel

class FioField(fieldModel: FieldModel) : FormField(fieldModel) {
    /**
     * All three inputs are set together in createView, and collectValue checks only fEdit to know
     * whether the view exists.
     */
    lateinit var fEdit: EditText
    lateinit var iEdit: EditText
    lateinit var oEdit: EditText

    private lateinit var titleText: TextView

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.fio_input_field_layout, null, false)

        titleText = ButterKnife.findById<TextView>(view, R.id.titleText)
        fEdit = findEditText(view, R.id.fEdit)
        iEdit = findEditText(view, R.id.iEdit)
        oEdit = findEditText(view, R.id.oEdit)

        titleText.text = fieldModel.title

        // With no stored data the three inputs start empty.
        val fio = fieldModel.value?.data?.let { parseValue(it, FioModel::class.java) }
        if (fio != null) {
            fEdit.setText(fio.surname)
            iEdit.setText(fio.firstName)
            oEdit.setText(fio.patronymic)
        }

        val fioViews = listOf(fEdit, iEdit, oEdit)
        fioViews.forEach {
            // All three inputs share one type: text with sentence capitalisation and multi-line
            // entry.
            it.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        return view
    }

    override fun formatValue(value: ValueModel?): String {
        // Data that yields no FioModel formats as an empty string, and otherwise the result is
        // surname, first name and patronymic in that order.
        val fio = parseValue(value?.data, FioModel::class.java) ?: return ""

        return buildString {
            append(fio.surname)
            append(" ")
            append(fio.firstName)
            append(" ")
            append(fio.patronymic)
        }
    }

    override fun getTitleView() = titleText

    override fun collectValue(): ValueModel {
        // Before createView the lateinit inputs are unset, so the stored data is used instead.
        val fio = if (::fEdit.isInitialized) {
            FioModel(
                fEdit.text.toString(),
                iEdit.text.toString(),
                oEdit.text.toString()
            )
        } else fieldModel.value?.data?.let { parseValue(it, FioModel::class.java) }

        // The FioModel goes through JSON into a Map<String, String> keyed by Gson's names for its
        // properties; a null fio becomes the JSON "null" and reads back as a null map.
        val gson = Gson()
        val localValue = gson.toJson(fio)
        val localValueKey = gson.fromJson<Map<String, String>>(
            localValue,
            object : TypeToken<Map<String, String>>() {}.type
        )
        // a required name is filled only when surname and first name are both non-blank
        val filled = if (fieldModel.isRequired) {
            val text = listOf(fio?.surname.orEmpty(), fio?.firstName.orEmpty())
            // Example: a surname of "X" with a first name of two spaces trims to an empty first
            // name, so filled is false.
            text.none { it.trim().isEmpty() }
        } else true
        return ValueModel(data = localValueKey, isValidate = filled)
    }

    /**
     * Values pushed from outside are ignored, and the inputs are set only from the model in
     * createView.
     */
    override fun applyValue(value: ValueModel?, text: String) = Unit
}
