/*
 * Binds three views of a FileBrowserAdapter.ViewHolder when constructed: R.id.filename as a
 * TextView, R.id.file_icon and R.id.background_image as ImageViews. unbind does nothing, so the
 * holder keeps the references.
 */
package ru.bradavik.asko.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.calcul.osmotr.sber.R

class `FileBrowserAdapter$ViewHolder_ViewBinding`(target: FileBrowserAdapter.ViewHolder?, source: View?) : Unbinder {
    init {
        target!!.fileName = Utils.findRequiredViewAsType(source, R.id.filename, "field 'fileName'", TextView::class.java)
        target!!.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView::class.java)
        target!!.fileImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'fileImage'", ImageView::class.java)
    }
    override fun unbind() {
    }
}
