/*
 * Displays a read-only title and the stored text, with a coloured placeholder when the text is
 * empty. collectValue hands back the stored value unchanged.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.ValueModel

class SimpleTextField(field: FieldModel) : FormField(field) {

    private lateinit var titleView: TextView

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val container = inflater.inflate(R.layout.simple_text_field_layout, null, false)
        titleView = container.findViewById(R.id.titleText)
        val valueView = container.findViewById<TextView>(R.id.valueText)
        titleView.text = fieldModel.title
        var text = fieldModel.value?.text.orEmpty()
        // An empty text gets the warning colour if the field is required and the placeholder
        // colour otherwise, and in both cases the placeholder string replaces it.
        if (text.isEmpty()) {
            if (fieldModel.isRequired) {
                valueView.setTextColor(context.resources.getColor(R.color.dynamic_field_warning))
            } else {
                valueView.setTextColor(context.resources.getColor(R.color.dynamic_field_placeholder))
            }
            text = "Не заполнено"
        } else {
            valueView.setTextColor(context.resources.getColor(R.color.dark_text_color))
        }
        valueView.text = text
        return container
    }

    override fun getTitleView(): TextView = titleView

    /**
     * Returns the stored model itself, so null stays null and isValidate is neither set nor
     * checked here.
     */
    override fun collectValue(): ValueModel? = fieldModel.value

    override fun setValue(value: ValueModel?, text: String) {
    }
}
