/*
 * Text field whose edit text takes only characters UpperCaseFilter accepts, shown upper-cased.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import ru.bradavik.asko.model.FieldModel

class UpperCaseTextField(fieldModel: FieldModel) : TextField(fieldModel) {
    override fun createView(context: Context): View {
        val view = super.createView(context)
        applyUpperCaseFilter()
        return view
    }

    private fun applyUpperCaseFilter() {
        editText.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_CLASS_TEXT or
                // The visible-password variation is the usual way to turn off keyboard suggestions
                // and autocorrect.
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Replaces any filters already set on the edit text.
        editText.filters = arrayOf<InputFilter>(UpperCaseFilter)
    }
}
