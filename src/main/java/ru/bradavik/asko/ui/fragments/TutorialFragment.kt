package ru.bradavik.asko.ui.fragments

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView

class TutorialFragment : BaseFragment() {
    @BindView
    @JvmField
    var imageView: ImageView? = null

    @BindView
    @JvmField
    var descriptionText: TextView? = null

    @BindView
    @JvmField
    var checkBox: CheckBox? = null
}
