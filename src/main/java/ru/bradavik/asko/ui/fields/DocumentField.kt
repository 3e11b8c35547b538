package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel

/**
 * A field whose value is a map of document parts (ValueModel.data), one input per key: the base of
 * the passport, STS and plate fields. A required field is valid when every part is filled in.
 */
abstract class DocumentField(fieldModel: FieldModel, private val keys: List<Pair<String, String>>) : FormField(fieldModel) {
    protected val edits = mutableMapOf<String, EditText>()
    private lateinit var titleView: TextView

    /** A button under the inputs (a scan), or none. */
    protected open fun createButton(context: Context): Button? = null

    override fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        titleView = TextView(context)
        titleView.text = fieldModel.title
        layout.addView(titleView)
        keys.forEach { (key, hint) ->
            val edit = EditText(context)
            edit.id = View.generateViewId()
            edit.hint = hint
            layout.addView(edit)
            edits[key] = findEditText(layout, edit.id)
        }
        createButton(context)?.let { layout.addView(it) }
        fill(fieldModel.value?.data)
        return layout
    }

    protected fun fill(data: Map<String, String>?) {
        data?.forEach { (key, value) -> edits[key]?.setText(value) }
    }

    override fun getTitleView(): TextView = titleView

    override fun formatValue(w: ValueModel?): String =
        keys.mapNotNull { w?.data?.get(it.first)?.takeIf(String::isNotBlank) }.joinToString(" ")

    override fun collectValue(): ValueModel? {
        val data = if (edits.isEmpty()) fieldModel.value?.data.orEmpty()
        else edits.mapValues { it.value.text.toString() }
        val filled = keys.all { !data[it.first].isNullOrBlank() }
        return ValueModel(data = data, isValidate = !fieldModel.isRequired || filled)
    }

    override fun applyValue(w: ValueModel?, text: String) {
        fill(w?.data)
        fieldModel.value = w
    }
}
