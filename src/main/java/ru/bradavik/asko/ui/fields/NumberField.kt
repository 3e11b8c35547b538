/*
 * Reuses TextField's view and switches its input to signed decimal numbers.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputType
import android.view.View
import ru.bradavik.asko.model.FieldModel

class NumberField(fieldModel: FieldModel) : TextField(fieldModel) {
    override fun createView(context: Context): View {
        // The block runs after TextField builds the view, so the numeric input type is the last
        // one applied.
        return super.createView(context).also {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }
}
