/*
 * Makes the TextField built by the parent a VIN field: a visible-password text type, and filters
 * that upper-case the input and cap it at 17 characters.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import ru.bradavik.asko.model.FieldModel

/** The VIN input: upper-case letters and digits, at most 17 of them. */
class UpperCaseTextField2(fieldModel: FieldModel) : TextField(fieldModel) {
    override fun createView(context: Context): View {
        val view = super.createView(context)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Assigning the array replaces any filters already on the field.
        editText.filters = arrayOf<InputFilter>(UpperCaseFilter, InputFilter.LengthFilter(17))
        return view
    }
}
