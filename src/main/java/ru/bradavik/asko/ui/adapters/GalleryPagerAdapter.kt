/*
 * Supplies the gallery pager with one fragment per page, built either from an array of paths or
 * from a list of media models.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.fragments.GalleryItemFragment
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment

class GalleryPagerAdapter(
    supportFragmentManager: FragmentManager?,
    private val paths: Array<String>? = null,
    private val documents: List<MediaFileModel>? = null
) : FragmentPagerAdapter(supportFragmentManager) {

    /**
     * Paths win when non-null, and documents count only when paths is null; with both null the
     * pager has zero pages.
     */
    private fun countItems() = paths?.size ?: documents?.size ?: 0

    override fun getCount() = countItems()

    override fun getItem(position: Int): Fragment = paths?.let {
        GalleryItemFragment.createWithUrl(it[position])
    } ?: documents!![position].let {
        // Models whose stepType matches MediaFileModel.fileType get the PDF fragment.
        if (it.stepType == MediaFileModel.fileType) {
            GalleryPdfFragment.create(it)
        } else {
            GalleryItemFragment.createWithModel(it)
        }
    }
}
