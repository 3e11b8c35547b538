/*
 * Pages hint images, one fragment per image string.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import ru.bradavik.asko.ui.fragments.HintImageFragment
import java.util.Date

class HintImagePagerAdapter(
        private val images: List<String>,
        fragmentManager: FragmentManager?
) : FragmentPagerAdapter(
        fragmentManager
) {

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment = HintImageFragment.create(images[position])

    /**
     * Ids start at this adapter's creation time, so a new adapter's fragment tags differ from an
     * older one's and FragmentPagerAdapter builds fresh fragments rather than reusing the old
     * ones.
     */
    private var baseId = Date().time
    override fun getItemId(position: Int): Long = baseId + position
}
