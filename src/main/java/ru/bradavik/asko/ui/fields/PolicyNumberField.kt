/*
 * Edits a policy number as two text inputs, seria and number, prefilled from the field's stored
 * data parsed into PolicyNumberModel. collectValue reads them back into that model and, if the
 * view was never created, reparses the stored data instead. It then round-trips the model through
 * Gson into a string map and flags whether a required field is complete. formatValue joins the two
 * parts with a space, and setValue leaves the inputs alone.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.PolicyNumberModel
import ru.bradavik.asko.model.ValueModel

class PolicyNumberField(fieldModel: FieldModel) : FormField(fieldModel) {

    private lateinit var seriaInput: EditText
    private lateinit var numberInput: EditText
    private lateinit var titleView: TextView

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the caller that receives the returned view must attach it.
        val container = inflater.inflate(R.layout.policy_number_field_layout, null, false)
        titleView = container.findViewById(R.id.titleText)
        seriaInput = findEditText(container, R.id.seriaEdit)
        numberInput = findEditText(container, R.id.numberEdit)
        titleView.text = fieldModel.title
        // Prefilling happens only when stored data exists; a null parse result leaves both inputs
        // empty.
        fieldModel.value?.data?.let {
            val value = parseValue(it, PolicyNumberModel::class.java)
            seriaInput.setText(value?.seria.orEmpty())
            numberInput.setText(value?.number.orEmpty())
        }
        seriaInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        numberInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        return container
    }

    override fun formatValue(value: ValueModel?): String =
        parseValue(value?.data, PolicyNumberModel::class.java)
            ?.let { "${it.seria} ${it.number}" }
            ?: ""

    override fun getTitleView(): TextView = titleView

    override fun collectValue(): ValueModel {
        // Before createView runs, the inputs do not exist, so the stored data is the only source
        // for the value.
        val model = if (::seriaInput.isInitialized) {
            PolicyNumberModel(
                seria = seriaInput.text.toString(),
                number = numberInput.text.toString()
            )
        } else {
            fieldModel.value?.data?.let { parseValue(it, PolicyNumberModel::class.java) }
        }
        val gson = Gson()
        // Serializing and reading back as Map<String, String> leaves data keyed by the model's
        // property names; a null model becomes the JSON "null", which Gson reads back as null
        // data.
        val serializedModel = gson.toJson(model)
        // A required field is valid only when every part is filled in
        val isValidate = if (fieldModel.isRequired) {
            listOf(
                model?.seria.orEmpty(),
                model?.number.orEmpty()
            ).none(String::isBlank)
        } else {
            true
        }
        return ValueModel(
            data = gson.fromJson(serializedModel, object : TypeToken<Map<String, String>>() {}.type),
            isValidate = isValidate
        )
    }

    /**
     * Ignores its arguments, so the inputs change only through the user or a fresh createView.
     */
    override fun setValue(value: ValueModel?, text: String) {
    }

}
