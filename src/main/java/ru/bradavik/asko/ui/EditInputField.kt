/*
 * A labelled form field that moves between four states: empty (title and set button), filled
 * (value shown, title moved into the description, edit button), editing (EditText and apply
 * button) and locked (lock button only). While editing it passes every text change to
 * onApplyEditListener; on apply it passes the final text once more and hides the keyboard. Locking
 * records the action button that was showing in lastFocusedButtonId so unlock can bring it back,
 * and while that id is set, setValueText changes the texts but leaves the buttons alone. Empty
 * values fall back to the title and default description given to setTitleAndDescription.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import rx.Subscription

import com.jakewharton.rxbinding.widget.RxTextView

import org.jetbrains.anko.textColor

import ru.calcul.osmotr.sber.R

class EditInputField : LinearLayout {

    @BindView(R.id.text)
    lateinit var textView: TextView
    @BindView(R.id.description_text)
    lateinit var descriptionText: TextView
    @BindView(R.id.edit_text)
    lateinit var editText: EditText
    @BindView(R.id.edit_button)
    lateinit var editButton: ImageButton
    @BindView(R.id.set_button)
    lateinit var setButton: ImageButton
    @BindView(R.id.apply_button)
    lateinit var applyButton: ImageButton
    @BindView(R.id.lock_button)
    lateinit var lockButton: ImageButton
    // Id of the button that was visible before the field got locked, -1 when unlocked
    private var lastFocusedButtonId = -1

    private var titleText = ""
    private var defaultDescription = ""
    /**
     * Called with the text on each change while editing and once more with the final text on
     * apply; the default does nothing.
     */
    var onApplyEditListener: (String) -> Unit = {}
    /** The screens set the listener with this call; the JVM name keeps it apart from the setter. */
    @JvmName("assignOnApplyEditListener")
    fun setOnApplyEditListener(listener: (String) -> Unit) {
        onApplyEditListener = listener
    }
    /** The shown value; setting it goes through setValueText. */
    var valueText: String?
        get() = value
        @JvmName("assignValueText") set(text) = setValueText(text)
    /** The value of an unlocked field; setting it goes through setUnlockedValue. */
    var unlockedValue: String
        get() = value
        @JvmName("assignUnlockedValue") set(text) = setUnlockedValue(text)
    // The text watch of the current edit; ended when editing is applied or restarted.
    private var textChangesSubscription: Subscription? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.edit_input_field, this, true)
        ButterKnife.bind(this, view)
        // Inflating with attachToRoot set returns this layout itself, so a tap anywhere on the
        // field opens the editor.
        view.setOnClickListener { view ->
            onEditClick()
        }
    }

    // Visible-password variation keeps the keyboard from offering suggestions
    private fun setSecureInputType() {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    fun setAllCapsFilter() {
        editText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    fun setCapsInputType() {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    /**
     * Each of these three setters replaces any earlier filters and switches to the no-suggestions
     * input type before setting the uppercasing filter.
     */
    fun setAlnumCyrFilter() {
        setSecureInputType()
        editText.filters = arrayOf<InputFilter>(CyrillicAlnumCapsFilter)
    }

    fun setDigitsCyrSpaceFilter() {
        setSecureInputType()
        editText.filters = arrayOf<InputFilter>(CyrillicDigitsSpaceCapsFilter)
    }

    fun setLatinAlnumFilter() {
        setSecureInputType()
        editText.filters = arrayOf<InputFilter>(LatinAlnumCapsFilter)
    }

    fun showLocked() {
        textView.textColor = resources.getColor(R.color.light_gray)
        // If no action button is visible, as on a second call while already locked, the recorded
        // id stays as it was, so it is not lost.
        if (editButton.visibility == View.VISIBLE) {
            lastFocusedButtonId = this.editButton.id
        } else if (setButton.visibility == View.VISIBLE) {
            lastFocusedButtonId = this.setButton.id
        } else if (applyButton.visibility == View.VISIBLE) {
            lastFocusedButtonId = this.applyButton.id
        }
        editButton.visibility = View.GONE
        setButton.visibility = View.GONE
        applyButton.visibility = View.GONE
        lockButton.visibility = View.VISIBLE
    }

    val value: String
        get() = editText.text.toString()

    /**
     * On an unlocked field the order matters: setting the value first shows the set or edit
     * button, and showLocked then records that button. For example, "A1" shows the edit button,
     * which locking hides and unlock restores.
     */
    fun setLockedValue(value: String) {
        setValueText(value)
        showLocked()
    }

    /**
     * Puts the field back into the empty state and uses the title as the EditText hint;
     * lastFocusedButtonId is left unchanged.
     */
    fun setTitleAndDescription(text: String, description: String) {
        titleText = text
        defaultDescription = description
        textView.text = text
        editText.hint = text
        descriptionText.text = description
        textView.visibility = View.VISIBLE
        setButton.visibility = View.VISIBLE
        editText.visibility = View.GONE
        editButton.visibility = View.GONE
        applyButton.visibility = View.GONE
        lockButton.visibility = View.GONE
    }

    /**
     * When nothing was recorded (-1), no action button is visible once the lock button is hidden.
     */
    fun unlock() {
        textView.textColor = resources.getColor(R.color.dark_text_color)
        lockButton.visibility = View.GONE
        if (lastFocusedButtonId == editButton.id) {
            editButton.visibility = View.VISIBLE
        } else if (lastFocusedButtonId == setButton.id) {
            setButton.visibility = View.VISIBLE
        } else if (lastFocusedButtonId == applyButton.id) {
            applyButton.visibility = View.VISIBLE
        }
        lastFocusedButtonId = -1
    }

    /**
     * Unlocking first clears lastFocusedButtonId, so setValueText then chooses the set or edit
     * button from the value.
     */
    fun setUnlockedValue(value: String) {
        unlock()
        setValueText(value)
    }

    @OnClick(R.id.apply_button)
    fun onApplyClick() {
        val value = editText.text.toString()
        // Stops per-change reporting; the listener is then called once below with the final text.
        textChangesSubscription?.unsubscribe()
        textView.visibility = View.VISIBLE
        editText.visibility = View.GONE
        // An empty entry returns to the set button, title and default description; "AB12" shows
        // the value with the title as its description and the edit button.
        if (value != "") {
            setButton.visibility = View.GONE
            editButton.visibility = View.VISIBLE
            descriptionText.text = titleText
            textView.text = value
        } else {
            setButton.visibility = View.VISIBLE
            editButton.visibility = View.GONE
            descriptionText.text = defaultDescription
            textView.text = titleText
        }
        applyButton.visibility = View.GONE
        lockButton.visibility = GONE
        onApplyEditListener(value)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    @OnClick(R.id.edit_button)
    fun onEditClick() {
        textView.visibility = View.GONE
        editText.visibility = View.VISIBLE
        setButton.visibility = View.GONE
        editButton.visibility = View.GONE
        applyButton.visibility = View.VISIBLE
        lockButton.visibility = View.GONE
        // Any watch left from an earlier edit is ended first, so only one subscription reports
        // changes; its errors are only printed.
        textChangesSubscription?.unsubscribe()
        textChangesSubscription = RxTextView.textChanges(editText)
                .map(CharSequenceToString)
                .subscribe({
                    onApplyEditListener(it)
                }, ApplyEditErrorHandler)
    }

    fun setValueText(value: String?) {
        // null and "" both count as empty. When the field is locked (lastFocusedButtonId not -1),
        // only the texts and the EditText visibility change, so the lock button stays.
        if (value == null || value == "") {
            textView.text = titleText
            descriptionText.text = defaultDescription
            editText.setText(value)
            textView.visibility = View.VISIBLE
            editText.visibility = View.GONE
            if (lastFocusedButtonId == -1) {
                setButton.visibility = View.VISIBLE
                editText.visibility = View.GONE
                editButton.visibility = View.GONE
                applyButton.visibility = View.GONE
                lockButton.visibility = View.GONE
            }
        } else {
            textView.text = value
            descriptionText.text = titleText
            editText.setText(value)
            textView.visibility = View.VISIBLE
            editText.visibility = View.GONE
            if (lastFocusedButtonId == -1) {
                setButton.visibility = View.GONE
                editButton.visibility = View.VISIBLE
                applyButton.visibility = View.GONE
                lockButton.visibility = View.GONE
            }
        }
    }

}
