/*
 * Shows one gallery page as either an image or a video, chosen from the fragment's arguments.
 * onStateChanged first leaves only the progress bar visible. It then sends a plain URL to
 * loadImage, or sends a MediaFileModel to loadImage or playVideo according to its stepType. Image
 * loading swaps the progress bar for the image, or hides both and shows a toast on failure. Video
 * starts only after the player reports it is prepared, and the player is paused in onPause and
 * stopped and released in onDestroyView.
 */
package ru.bradavik.asko.ui.fragments

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import butterknife.BindView
import com.afollestad.easyvideoplayer.EasyVideoCallback
import com.afollestad.easyvideoplayer.EasyVideoPlayer
import app.ui.fragment.withArguments
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.TouchImageView

class GalleryItemFragment : BaseFragment() {

    @BindView(R.id.imageView) lateinit var imageView : TouchImageView
    @BindView(R.id.easyVideoPlayer) lateinit var easyVideoPlayer : EasyVideoPlayer
    @BindView(R.id.progressBar) lateinit var progressBar : ProgressBar

    companion object {
        private const val EXTRA_URL_KEY = "extra_url"
        private const val EXTRA_MODEL_KEY = "extra_model"

        /**
         * Lives in the companion, so it is shared by every instance. Once any fragment sets it,
         * onResume of every later instance calls showControls(), image pages included, for the
         * rest of the process.
         */
        private var videoPlayed = false

        /**
         * Each factory stores exactly one argument key, which onStateChanged reads back to pick
         * image or model handling.
         */
        fun createWithUrl(url: String) = GalleryItemFragment().withArguments(EXTRA_URL_KEY to url)
        fun createWithModel(model: MediaFileModel) = GalleryItemFragment().withArguments(EXTRA_MODEL_KEY to model)
    }

    private fun loadImage(url: String) {
        val imageLoader = ImageLoader(context)
        // The first lambda runs when loading succeeds and reveals the image. The second runs on
        // failure, hides the image as well and tells the user.
        imageLoader.loadWithCallbacks(url, imageView, {
            progressBar.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }, {
            progressBar.visibility = View.GONE
            imageView.visibility = View.GONE
            showToast("Ошибка загрузки")
        })
    }

    private fun playVideo(url: String) {
        try {
            easyVideoPlayer.visibility = View.VISIBLE
            // Controls stay hidden and disabled while the source prepares, so the user cannot act
            // on an unprepared player.
            easyVideoPlayer.hideControls()
            easyVideoPlayer.disableControls()
            easyVideoPlayer.setCallback(object : EasyVideoCallback {
                override fun onBuffering(percent: Int) {
                }

                override fun onStarted(player: EasyVideoPlayer) {
                    // Sets the companion-wide flag that onResume checks.
                    videoPlayed = true
                }

                override fun onPaused(player: EasyVideoPlayer) {
                }

                override fun onPrepared(player: EasyVideoPlayer) {
                    progressBar.visibility = View.GONE
                    // The isPlaying check keeps a repeated onPrepared from calling start on a
                    // player that is already running.
                    if (!easyVideoPlayer.isPlaying()) {
                        easyVideoPlayer.enableControls(false)
                        easyVideoPlayer.start()
                    }
                }

                override fun onError(player: EasyVideoPlayer, e: Exception) {
                }

                override fun onCompletion(player: EasyVideoPlayer) {
                }

                override fun onRetry(player: EasyVideoPlayer, uri: Uri) {
                }

                override fun onSubmit(player: EasyVideoPlayer, uri: Uri) {
                }

                override fun onClickVideoFrame(player: EasyVideoPlayer) {
                }
            })
            easyVideoPlayer.setSource(Uri.parse(url))
            // With autoplay off, playback begins only through the explicit start in onPrepared,
            // after the progress bar is hidden.
            easyVideoPlayer.setAutoPlay(false)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            easyVideoPlayer.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStateChanged() {
        // The !! throws if the fragment has no arguments, which both factories always supply.
        val imageUrl = arguments!!.getString(EXTRA_URL_KEY)
        // The safe cast yields null when the key is absent or holds another type, so the URL
        // branch and the model branch can be tested separately.
        val model = arguments!!.getSerializable(EXTRA_MODEL_KEY) as? MediaFileModel
        progressBar.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        easyVideoPlayer.visibility = View.GONE

        // A URL takes precedence over a model. If neither is present, or stepType matches neither
        // constant, nothing loads and the progress bar stays visible.
        if (imageUrl != null) {
            loadImage(imageUrl)
        } else if (model != null) {
            when (model.stepType) {
                MediaFileModel.photoType -> loadImage(model.hiResUrl)
                MediaFileModel.videoType -> playVideo(model.hiResUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is stopped before release and torn down together with the view that owns it.
        easyVideoPlayer.stop()
        easyVideoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        easyVideoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayed) {
            easyVideoPlayer.showControls()
        }
    }

    override fun getState() = R.layout.gallery_item_fragment
}
