/*
 * Edits a three-part size as signed decimal inputs for length, width and height, prefilled from
 * stored data parsed into Size3dModel. collectValue builds the model from the inputs, or reparses
 * the stored data if the view was never created. It then round-trips the model through Gson into a
 * string map and, for a required field, demands that all three parts be non-blank. formatValue
 * labels each dimension and substitutes a placeholder for empty ones.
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
import ru.bradavik.asko.model.Size3dModel
import ru.bradavik.asko.model.ValueModel

class Size3DField(fieldModel: FieldModel) :
    FormField(fieldModel) {

    private lateinit var lengthInput: EditText
    private lateinit var widthInput: EditText
    private lateinit var heightInput: EditText
    /**
     * Holds the size parsed during the most recent createView; it stays null when there was no
     * stored data.
     */
    private var cachedSize: Size3dModel? = null
    private lateinit var titleView: TextView

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.size_3d_field, null, false)
        titleView = view.findViewById(R.id.titleText)
        lengthInput = findEditText(view, R.id.lengthEdit)
        widthInput = findEditText(view, R.id.widthEdit)
        heightInput = findEditText(view, R.id.heightEdit)
        // The signed decimal keyboard limits what can be typed, but the values stay strings and
        // are never parsed as numbers here.
        lengthInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        widthInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        heightInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        titleView.text = fieldModel.title
        fieldModel.value?.data?.let { data ->
            cachedSize = parseValue(data, Size3dModel::class.java)
            cachedSize?.let {
                lengthInput.setText(it.length)
                widthInput.setText(it.width)
                heightInput.setText(it.height)
            }
        }
        return view
    }

    /**
     * Only empty parts get the placeholder, so length "2", width "" and height " " give "длина: 2,
     * ширина: не заполнена, высота:  ". A null parse result gives the placeholder for all three.
     */
    override fun formatValue(value: ValueModel?): String {
        val size = parseValue(value?.data, Size3dModel::class.java)
        return size?.let {
            "длина: ${it.length.takeIf(String::isNotEmpty) ?: "не заполнена"}, " +
                    "ширина: ${it.width.takeIf(String::isNotEmpty) ?: "не заполнена"}, " +
                    "высота: ${it.height.takeIf(String::isNotEmpty) ?: "не заполнена"}"
        } ?: "длина: не заполнена, ширина: не заполнена, высота: не заполнена"
    }

    override fun getTitleView(): TextView = titleView

    override fun collectValue(): ValueModel {
        // Before createView runs, the inputs do not exist, so the stored data is the fallback
        // source.
        val model = if (::lengthInput.isInitialized) {
            Size3dModel(
                length = lengthInput.text.toString(),
                width = widthInput.text.toString(),
                height = heightInput.text.toString()
            )
        } else {
            fieldModel.value?.data?.let { parseValue(it, Size3dModel::class.java) }
        }
        val gson = Gson()
        // A null model serializes to "null" and comes back as null data; otherwise the keys are
        // the model's property names.
        val serializedModel = gson.toJson(model)
        // A required field is valid only when every dimension is filled in
        val isValidate = if (fieldModel.isRequired) {
            listOf(
                model?.length.orEmpty(),
                model?.width.orEmpty(),
                model?.height.orEmpty()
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
