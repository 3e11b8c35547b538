/*
 * Shows read-only text, taken from the model's value text or else its placeholder, and contributes
 * nothing to the collected values.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel

class LabelField(fieldModel: FieldModel) : FormField(fieldModel) {
    private lateinit var textView: TextView

    /**
     * The title view is the label text itself and exists only after createView.
     */
    override fun getTitleView() = textView

    override fun createView(context: Context): View = context.verticalLayout {
        val text = fieldModel.value?.text ?: fieldModel.placeholder

        textView = textView {
            setText(text)
        }
        // Eight density-independent pixels on every side.
        textView.padding = dip(8)
    }

    /**
     * Null makes FieldGroup.getValues drop this field.
     */
    override fun collectValue(): ValueModel? = null

    override fun applyValue(value: ValueModel?, text: String) = Unit
}
