/*
 * Base class for form inputs built from a FieldModel, plus a factory that maps the model's type
 * string to a concrete subclass. Each subclass builds its own view, exposes its title view and
 * collects a ValueModel. Values travel as Map<String, String> and are turned into typed models by
 * a Gson JSON round trip in parseValue. The factory returns null for unlisted types and returns a
 * SimpleTextField for any listed type when withData is false. Otherwise it passes each subclass
 * only the callback it uses. formatForDisplay reuses the factory to format a stored value without
 * creating a view.
 */
package ru.bradavik.asko.ui.fields

import android.content.Context
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import ru.bradavik.asko.model.FieldModel
import ru.bradavik.asko.model.VariantModel as FieldVariant
import ru.bradavik.asko.model.ValueModel

abstract class FormField(val fieldModel: FieldModel) {
    abstract fun getTitleView(): TextView
    abstract fun createView(context: Context): View
    abstract fun collectValue(): ValueModel?
    open fun applyValue(w: ValueModel?, text: String) = setValue(w, text)
    open fun setValue(value: ValueModel?, text: String) {}

    open fun formatValue(w: ValueModel?): String = ""

    /**
     * Sets the Done action and a raw plain-text input type. Subclasses may change the input type
     * afterwards, as DriveLicenseField does.
     */
    protected fun findEditText(view: View, resId: Int): EditText {
        val editText = view.findViewById<EditText>(resId)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        return editText
    }

    /**
     * Serialises the map to JSON and reads it back as type, so map keys must match the type's
     * field names. A null map becomes JSON null and yields null.
     */
    open fun <T> parseValue(map: Map<String, String>?, type: Class<T>): T? {
        return Gson().fromJson(Gson().toJson(map), type)
    }

    /**
     * Returns the field id, not its title.
     */
    val label: String
        get() = fieldModel.id

    /**
     * For a required field, appends " *" to the current title text and colours only the star. For
     * example, "Серия" becomes the 7-character "Серия *", with the span covering 6 to 7. A
     * non-required field is reset to fieldModel.title.
     */
    open fun applyRequiredMark(accentColor: Int) {
        val tv = getTitleView()
        if (fieldModel.isRequired) {
            val text = "${tv.text} *"
            tv.text = ""
            val spannableString = SpannableString(text)
            spannableString.setSpan(ForegroundColorSpan(accentColor), text.length - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.append(spannableString)
        } else {
            tv.text = fieldModel.title
        }
    }

    companion object {
        fun create(
            fieldModel: FieldModel,
            groupId: String,
            withData: Boolean,
            onSelectorClick: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)? = null,
            onSpinnerClick: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)? = null,
            onDialogClick: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)? = null,
            onFieldFinished: (() -> Unit)? = null,
            onDateClick: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)? = null,
            onDatetimeClick: ((String, String, List<FieldVariant>, ValueModel?) -> Unit)? = null,
            onDocumentClick: ((String, String, ValueModel?) -> Unit)? = null,
            onCheckStsClick: ((String, String) -> Any)? = null,
            onCheckPlateClick: ((String, String) -> Any)? = null,
            onRadioButtonClick: ((String, ValueModel?, String) -> Unit)? = null
        ): FormField? {
            // Types outside this list get null before withData is checked.
            if (fieldModel.type !in arrayOf(
                    "text",
                    "number",
                    "selector",
                    "selectorSearch",
                    "checkboxes",
                    "radiobuttons",
                    "date",
                    "datetime",
                    "help",
                    "autoRegNumber",
                    "passport",
                    "vin",
                    "driveLicense",
                    "STS",
                    "stsFull",
                    "policyNumber",
                    "fio",
                    "size3d",
                    "plate"
                )
            ) return null

            // Without data, every listed type is shown as a SimpleTextField and receives no
            // callbacks.
            if (!withData) {
                return SimpleTextField(fieldModel)
            }

            // Each listed type maps to one subclass. onDocumentClick is shared by passport and
            // driveLicense.
            return when (fieldModel.type) {
                "autoRegNumber" -> UpperCaseTextField(fieldModel)
                "vin" -> UpperCaseTextField2(fieldModel)
                "selectorSearch" -> SpinnerField(fieldModel, groupId, onSpinnerClick)
                "checkboxes" -> DialogFieldView(fieldModel, groupId, onDialogClick)
                "date" -> TransliteratedFieldView(fieldModel, groupId, onDateClick)
                "datetime" -> AlternateTransliteratedFieldView(
                    fieldModel,
                    groupId,
                    onDatetimeClick
                )

                "text" -> TextField(fieldModel)
                "number" -> NumberField(fieldModel)
                "selector" -> DropdownField(fieldModel, groupId, onSelectorClick)
                "radiobuttons" -> RadioGroupField(
                    onRadioButtonClick,
                    fieldModel,
                    onFieldFinished
                )

                "help" -> LabelField(fieldModel)
                "passport" -> PassportField(fieldModel, groupId, onDocumentClick)
                "driveLicense" -> DriveLicenseField(fieldModel, groupId, onDocumentClick)
                "policyNumber" -> PolicyNumberField(fieldModel)
                "STS" -> SeriaNumberField(fieldModel)
                "fio" -> FioField(fieldModel)
                "stsFull" -> FullStsField(
                    fieldModel,
                    groupId,
                    onCheckStsClick
                )

                "size3d" -> Size3DField(fieldModel)

                "plate" -> PlateField(
                    fieldModel,
                    groupId,
                    onCheckPlateClick
                )

                else -> null
            }
        }

        /**
         * Builds a field with withData true, an empty groupId and no callbacks, and never creates
         * a view. Unlisted types give null, and subclasses that do not override formatValue give
         * "".
         */
        fun formatForDisplay(fieldModel: FieldModel, w: ValueModel?): String? {
            return create(fieldModel, "", true)?.formatValue(w)
        }
    }
}
