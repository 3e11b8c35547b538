/*
 * Shows a driver's licence as three inputs for series, number and issue date, and converts between
 * those inputs and the string map held in ValueModel.data, using Gson. createView must run first:
 * it inflates the layout, binds the inputs, fills them from the stored value and keeps the parsed
 * model in document. The issue date is not typed in. Tapping it passes groupId, the field id and
 * the current date to the callback, and the chosen date comes back through applyValue, which
 * writes it into document. collectValue then rebuilds the model from the inputs plus document's
 * date and sets the validity flag.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.DriveLicenseModel
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.k.TextUtils2

class DriveLicenseField(
    fieldModel: FieldModel,
    private val groupId: String,
    private val callback: ((String, String, ValueModel) -> Unit)?
) : FormField(fieldModel) {
    /**
     * Parsed model for this field. collectValue reads back only its issuedDate; series and number
     * come from the edit texts.
     */
    private var document: DriveLicenseModel? = null
    private lateinit var titleText: TextView
    private lateinit var seriaEdit: EditText
    private lateinit var numberEdit: EditText
    private lateinit var issuedDateEdit: EditText

    override fun createView(context: Context): View {
        val service =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = service.inflate(R.layout.drive_license_field_layout, null, false)
        titleText = view.findViewById(R.id.titleText)
        seriaEdit = findEditText(view, R.id.seriaEdit)
        numberEdit = findEditText(view, R.id.numberEdit)
        issuedDateEdit = findEditText(view, R.id.issuedDateEdit)
        titleText.text = fieldModel.title
        // Not focusable, so a tap goes to the click listener instead of opening the keyboard. The
        // raw date is kept in document, and the edit text shows only a formatted copy.
        issuedDateEdit.isFocusable = false
        issuedDateEdit.setOnClickListener {
            callback?.invoke(
                groupId,
                fieldModel.id,
                ValueModel(value = document?.issuedDate)
            )
            // Move focus away from the date field to the parent container
            val parent: View = it.parent as View
            parent.isFocusable = true
            parent.isFocusableInTouchMode = true
            parent.requestFocus()
        }

        val data = fieldModel.value?.data
        if (data != null) {
            // document is assigned even when parsing returns null, so an unparseable value leaves
            // no cached date.
            val parseValue = parseValue(data, DriveLicenseModel::class.java)
            document = parseValue
            if (parseValue != null) {
                seriaEdit.setText(parseValue.seria)
                numberEdit.setText(parseValue.number)
                // Displayed date is the formatDate output, lowercased, with every dot removed. The
                // !! requires formatDate to return non-null for the stored date.
                issuedDateEdit.setText(
                    TextUtils2.formatDate(parseValue.issuedDate)!!.lowercase(Locale.getDefault()).replace(".", "")
                )
            }
        }

        // Runs after findEditText, so it replaces that raw TYPE_CLASS_TEXT setting with text input
        // that capitalises sentences.
        arrayOf(seriaEdit, numberEdit, issuedDateEdit).forEach { editText ->
            editText.inputType =
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

        return view
    }

    /**
     * Works only on the passed value and never touches views, so FormField.formatForDisplay can
     * call it on a field whose view was never created. Data that parses to null gives "". A
     * missing date leaves the text after "дата выдачи: " empty.
     */
    override fun formatValue(w: ValueModel?): String {
        val value = parseValue(w?.data, DriveLicenseModel::class.java)
        val issuedDate = value?.issuedDate?.let {
            TextUtils2.formatDate(it)?.lowercase(Locale.getDefault())?.replace(".", "")
        } ?: ""
        return if (value != null) "${value.seria} ${value.number}, дата выдачи: $issuedDate" else ""
    }

    override fun getTitleView() = titleText

    override fun collectValue(): ValueModel {
        // If createView never ran, the inputs are unbound, so the value is parsed from the stored
        // data instead.
        val model = if (::seriaEdit.isInitialized) {
            // issuedDate comes from document, not from the edit text, because the edit text holds
            // only the lowercased, dot-free display form.
            DriveLicenseModel(
                seria = seriaEdit.text.toString(),
                number = numberEdit.text.toString(),
                issuedDate = document?.issuedDate ?: ""
            )
        } else {
            fieldModel.value?.data?.let<Map<String, String>, DriveLicenseModel?> {
                parseValue(
                    it,
                    DriveLicenseModel::class.java
                )
            }
        }

        // A required field passes only when seria, number and issue date are all filled in
        val validateValue = if (fieldModel.isRequired)
            // A null model turns into three empty strings, so a required field with no data fails.
            // Non-required fields are always valid.
            arrayOf(
                model?.seria ?: "",
                model?.number ?: "",
                model?.issuedDate ?: ""
            ).none { it.isNullOrBlank() } else true

        // The JSON round trip turns the model back into Map<String, String>. A null model
        // serialises to JSON null, which gives null data.
        return ValueModel(
            data = Gson().fromJson(Gson().toJson(model), object : TypeToken<Map<String, String>>() {}.type),
            isValidate = validateValue
        )
    }

    /**
     * Receives the picked date in w.value, and the text argument is not used. issuedDateEdit is
     * lateinit, so createView must have run before this is called.
     */
    override fun applyValue(w: ValueModel?, text: String) {
        if (document == null) document = DriveLicenseModel("", "", "")
        document!!.issuedDate = w?.value ?: ""
        issuedDateEdit.setText(w?.value?.let {
            TextUtils2.formatDate(it)?.lowercase(Locale.getDefault())?.replace(".", "")
        } ?: "")
    }
}
