/*
 * A custom button inflated from a layout that holds a text label, a framed background, a progress
 * bar and a content area. The constructor applies two styled attributes, a label string and an
 * invert flag. The flag picks primary-coloured text on the inverted background, or white text on
 * the normal one. showContent then hides the progress bar, shows the content and enables clicks.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import org.jetbrains.anko.backgroundDrawable
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.AttrIds

class VPButton : LinearLayout {
    private lateinit var view: View
    lateinit var textView: TextView


    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val styledAttributes = context.getTheme().obtainStyledAttributes(set, AttrIds.layoutAttrIds, 0, 0)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this layout, so view refers to this button
        // itself.
        view = inflater.inflate(R.layout.vp_button, this, true)

        ButterKnife.bind(this, view)
        textView = view.findViewById<TextView>(R.id.vpButtonTextView)

        // Any failure while applying attributes is printed and ignored. The finally block still
        // recycles the TypedArray either way.
        try {
            val text = styledAttributes.getString(1)
            val invertColor = styledAttributes.getBoolean(0, false)

            textView.text = text
            if (invertColor) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary))
                mainFrame.setBackground(ContextCompat.getDrawable(context, R.drawable.vp_button_invert))
            } else {

                textView.setTextColor(getResources().getColor(android.R.color.white))
                mainFrame.backgroundDrawable = getResources().getDrawable(R.drawable.vp_button)
            }

        } catch (ignore: Exception) {
            ignore.printStackTrace()
        } finally {
            styledAttributes.recycle()
        }

        // After construction the progress bar is hidden and the button is clickable.
        showContent()
    }

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.mainLayout)
    lateinit var mainFrame: FrameLayout

    @BindView(R.id.contentLayout)
    lateinit var contentLayout: View

    fun showContent() {
        progressBar.setVisibility(View.GONE)
        contentLayout.setVisibility(View.VISIBLE)
        view.setClickable(true)
    }

    fun setText(text: String) {
        textView.setText(text)
    }
}
