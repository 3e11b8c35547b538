/*
 * A composite text field built from an inflated layout: a title, an icon, an edit box, an error
 * label and a bottom line whose colour follows focus and error state. The constructor reads the
 * styled attributes once and keeps them, so setError and the focus listener can re-read colours
 * later. While the error label is visible, the error colour overrides both focus colours.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.hintTextColor
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.AttrIds

class IconTextInputView : LinearLayout {
    @BindView(R.id.editText)
    lateinit var editText: EditText
    @BindView(R.id.titleText)
    lateinit var titleText: TextView
    @BindView(R.id.iconTextInputErrorText)
    lateinit var iconTextInputErrorText: TextView
    @BindView(R.id.iconImage)
    lateinit var iconImage: ImageView
    @BindView(R.id.bottomLineView)
    lateinit var bottomLineView: View

    /**
     * Reads the edit box's current contents as a String on each access.
     */
    val text: String get() = editText.text.toString()

    fun setText(text: String?) {
        editText.setText(text)
        // Moves the cursor past the last character so that typing continues at the end of the new
        // text.
        editText.setSelection(editText.text.length)
    }

    /**
     * A null error restores the colour for the current focus: index 4 when focused, index 1 when
     * not. A non-null error shows the label and uses the error colour.
     */
    fun setError(error: String?) {
        iconTextInputErrorText.setText(error)
        if (error == null) {
            if (editText.isFocused()) {
                iconTextInputErrorText.setVisibility(View.GONE)
                bottomLineView.backgroundColor = styledAttributes.getColor(4, 0)
            } else {
                iconTextInputErrorText.setVisibility(View.GONE)
                bottomLineView.backgroundColor = styledAttributes.getColor(1, 0)
            }
        } else {
            // The focus listener checks this visibility, so the error colour survives focus
            // changes until setError(null) is called.
            iconTextInputErrorText.setVisibility(View.VISIBLE)
            bottomLineView.backgroundColor = getResources().getColor(R.color.icon_text_input_error)
        }
    }

    // Styled attributes of this view, read by index and kept for later colour changes.
    private val styledAttributes: TypedArray

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // Indexes into AttrIds.themeAttrIds. getColor falls back to 0, a fully transparent colour,
        // when an attribute is unset.
        styledAttributes = context.getTheme().obtainStyledAttributes(set, AttrIds.themeAttrIds, 0, 0)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.icon_text_input, this, true)
        // Binding must come before any bound field is used. With attachToRoot true, inflate
        // returns this view, so rootView is this view itself.
        ButterKnife.bind(this, rootView)

        bottomLineView.backgroundColor = styledAttributes.getColor(1, 0)
        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (iconTextInputErrorText.getVisibility() == View.VISIBLE) {
                bottomLineView.backgroundColor = resources.getColor(R.color.icon_text_input_error)
            } else if (hasFocus) {
                bottomLineView.backgroundColor = styledAttributes.getColor(4, 0)
            } else {
                bottomLineView.backgroundColor = styledAttributes.getColor(1, 0)
            }
        }
        editText.setOnFocusChangeListener(focusChangeListener)

        titleText.text = styledAttributes.getString(9)
        titleText.setTextColor(styledAttributes.getColor(10, 0))
        editText.setText(styledAttributes.getString(3))
        editText.setTextColor(styledAttributes.getColor(2, 0))
        editText.hint = styledAttributes.getString(6)
        editText.hintTextColor = styledAttributes.getColor(5, 0)
        iconImage.setImageDrawable(styledAttributes.getDrawable(7))
        iconImage.setColorFilter(styledAttributes.getColor(8, 0))
        // Falls back to plain text input when no input type is given.
        editText.setInputType(styledAttributes.getInt(0, InputType.TYPE_CLASS_TEXT))
        // Runs after the listener is attached. It hides the error label and sets the line colour
        // that matches the current focus.
        setError(null)
    }

    fun setOnTextChangeListener(listener: TextWatcher) {
        // Adds a watcher rather than replacing one, so each call stacks another listener on the
        // edit box.
        editText.addTextChangedListener(listener)
    }

}
