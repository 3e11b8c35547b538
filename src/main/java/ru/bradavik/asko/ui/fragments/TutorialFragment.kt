/*
 * Holds ButterKnife-bound slots for an image, a description and a check box.
 */
package ru.bradavik.asko.ui.fragments

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import ru.calcul.osmotr.sber.R

class TutorialFragment : BaseFragment() {
    @BindView(R.id.imageView)
    @JvmField
    var imageView: ImageView? = null

    @BindView(R.id.descriptionText)
    @JvmField
    var descriptionText: TextView? = null

    @BindView(R.id.checkBox)
    @JvmField
    var checkBox: CheckBox? = null
}
