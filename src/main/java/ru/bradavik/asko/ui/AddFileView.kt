/*
 * Shows either an add-photo button or a delete panel, chosen by photoExists, and forwards their
 * clicks, bound through ButterKnife, to replaceable lambda listeners. The layout must be inflated
 * and bound in init before any visibility change.
 */
package ru.bradavik.asko.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import ru.calcul.osmotr.sber.R

class AddFileView(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs) {

    //---------------------------------- binders ----------------------------------
    @BindView(R.id.addPhotoButton)
    lateinit var addPhotoButton: Button

    @BindView(R.id.deleteLayout)
    lateinit var deleteLayout: LinearLayout

    @BindView(R.id.deleteButton)
    lateinit var deleteButton: Button

    //----------------------------------------------------------------------------

    var onTakePhotoListener: () -> Unit = {}
    var onDeleteListener: () -> Unit = {}

    /**
     * JvmName avoids a JVM signature clash with the setter generated for the public listener
     * property.
     */
    @JvmName("assignOnTakePhotoListener")
    fun setOnTakePhotoListener(listener: () -> Unit) {
        onTakePhotoListener = listener
    }

    @JvmName("assignOnDeleteListener")
    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    init {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.add_file_view, this, true))
        deleteLayout.visibility = GONE
    }

    /**
     * True shows the delete panel and hides the add button; false reverses this, so one control
     * shows at a time.
     */
    var photoExists = false
        set(value) {
            field = value
            if (value) {
                deleteLayout.visibility = VISIBLE
                addPhotoButton.visibility = GONE
            } else {
                deleteLayout.visibility = GONE
                addPhotoButton.visibility = VISIBLE
            }
        }

    /**
     * The listener is read at click time, so one assigned later still receives clicks.
     */
    @OnClick(R.id.deleteButton)
    fun onDeleteClick() = onDeleteListener()

    @OnClick(R.id.addPhotoButton)
    fun onTakePhotoClick() = onTakePhotoListener()
}
