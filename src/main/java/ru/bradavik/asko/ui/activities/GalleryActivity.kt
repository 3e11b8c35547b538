/*
 * Shows media items as swipeable pages in a ViewPager, starting at a given index. onStateChanged
 * chooses the pager adapter from whichever intent extra is present: a string array of paths first,
 * then a Gson JSON list of MediaFileModel, and otherwise an empty adapter. createIntent writes
 * only the JSON and position extras.
 */
package ru.bradavik.asko.ui.activities

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager

import butterknife.BindView

import com.google.gson.Gson

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.adapters.GalleryPagerAdapter

class GalleryActivity : BaseActivity() {

    @BindView(R.id.viewpager) lateinit var viewPager: ViewPager

    override fun onStateChanged() {
        supportActionBar?.hide()

        val extraItemsJson = intent.getStringExtra(EXTRA_ITEMS_JSON)
        val extraItemsArray = intent.getStringArrayExtra(EXTRA_ITEMS)
        // Defaults to the first page when the extra is absent.
        val extraStartPosition = intent.getIntExtra(EXTRA_START_POSITION, 0)

        // Order matters here: when both extras are present, the path array wins and the JSON is
        // never parsed.
        val adapter = when {
            extraItemsArray != null -> {
                GalleryPagerAdapter(supportFragmentManager, paths = extraItemsArray)
            }
            extraItemsJson != null -> {
                // ItemListTypeToken carries the full List<MediaFileModel> type, which type erasure
                // would otherwise hide from Gson.
                val extraItems = Gson().fromJson<List<MediaFileModel>>(extraItemsJson, ItemListTypeToken().type)
                GalleryPagerAdapter(supportFragmentManager, documents = extraItems)
            }
            else -> {
                GalleryPagerAdapter(supportFragmentManager, arrayOf())
            }
        }

        viewPager.adapter = adapter
        viewPager.currentItem = extraStartPosition
    }

    override fun getState(): Int = R.layout.gallery_activity

    companion object {
        private const val EXTRA_ITEMS_JSON = "extra_items_json"
        private const val EXTRA_ITEMS = "extra_items"
        private const val EXTRA_START_POSITION = "extra_start_position"

        fun createIntent(context: Context, extraItems: List<MediaFileModel>?, extraStartPosition: Int): Intent {
            return org.jetbrains.anko.internals.AnkoInternals.createIntent(context, GalleryActivity::class.java, arrayOf<Pair<String, Any?>>(
                    EXTRA_ITEMS_JSON to Gson().toJson(extraItems),
                    EXTRA_START_POSITION to extraStartPosition
            ))
        }
    }
}
