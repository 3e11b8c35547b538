package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel

/**
 * A titled one-line input: the "text" field type, and the base of the number, upper-case and
 * picker fields, which change its input or open a picker on a tap.
 */
open class TextField(fieldModel: FieldModel) : FormField(fieldModel) {
    lateinit var editText: EditText
    private lateinit var titleView: TextView

    override fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        titleView = TextView(context)
        titleView.text = fieldModel.title
        editText = EditText(context)
        editText.id = View.generateViewId()
        editText.hint = fieldModel.placeholder
        layout.addView(titleView)
        layout.addView(editText)
        findEditText(layout, editText.id)
        editText.setText(formatValue(fieldModel.value))
        return layout
    }

    override fun getTitleView(): TextView = titleView

    override fun formatValue(w: ValueModel?): String = w?.value.orEmpty()

    /** The typed text; a required field is valid only when it is not blank. */
    override fun collectValue(): ValueModel? {
        val text = if (::editText.isInitialized) editText.text.toString() else fieldModel.value?.value.orEmpty()
        return ValueModel(value = text, text = text, isValidate = !fieldModel.isRequired || text.isNotBlank())
    }

    override fun applyValue(w: ValueModel?, text: String) {
        editText.setText(text)
        fieldModel.value = w
    }
}
