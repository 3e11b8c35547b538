/*
 * Shows a single hint image whose URL is read from the fragment arguments. create builds the
 * instance and stores the URL. onStateChanged creates an ImageLoader and loads that URL into the
 * bound ImageView.
 */
package ru.bradavik.asko.ui.fragments

import android.widget.ImageView
import butterknife.BindView
import org.jetbrains.anko.bundleOf
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader

class HintImageFragment : BaseFragment() {
    @BindView(R.id.imageView) lateinit var imageView: ImageView

    private lateinit var imageLoader: ImageLoader
    private var imageUrl: String = ""

    companion object {
        private const val EXTRA_IMAGE_URL_KEY = "extra_image_url"

        /**
         * newInstance works through reflection and relies on the class's implicit no-argument
         * constructor.
         */
        fun create(imageUrl: String): HintImageFragment = HintImageFragment::class.java.newInstance().apply {
            arguments = bundleOf(EXTRA_IMAGE_URL_KEY to imageUrl)
        }
    }

    override fun onStateChanged() {
        imageLoader = ImageLoader(context)
        // A missing key becomes an empty string instead of null, because imageUrl is declared
        // non-null.
        imageUrl = arguments!!.getString(EXTRA_IMAGE_URL_KEY) ?: ""
        imageLoader.loadImage(imageUrl, imageView, true)
    }

    override fun getState() = R.layout.hint_image_fragment
}
