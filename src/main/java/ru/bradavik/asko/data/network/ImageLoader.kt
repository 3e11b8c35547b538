/*
 * Loads images into views and bitmaps through one Picasso instance per ImageLoader, using Glide
 * for GIFs and explicit files, Pdfium for the first page of a PDF and MediaMetadataRetriever for
 * video frames. Strings starting with "http" are treated as remote URLs and anything else as a
 * local file path. PDF rendering runs on the background scheduler and delivers to the main thread,
 * while video thumbnails are decoded synchronously on the caller's thread.
 */
package ru.bradavik.asko.data.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.widget.ImageView

import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.squareup.picasso.Target
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import rx.Observable
import rx.Subscriber
import rx.Subscription
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.domain.AppSchedulers

import java.io.File

class ImageLoader(private val context: Context) {

    private val picasso: Picasso

    init {
        val builder = Picasso.Builder(context)

        // The second argument is the maximum disk cache size in bytes; Long.MAX_VALUE leaves the
        // cache with effectively no size limit.
        builder.downloader(OkHttp3Downloader(context, Long.MAX_VALUE))

        picasso = builder.build()
    }

    /**
     * Cancels pending requests started with the same tag, such as those from loadLocalImage.
     */
    fun cancelTag(tag: String) {
        picasso.cancelTag(tag)
    }

    /**
     * fetch() downloads into the cache without a target, at low priority so visible loads go
     * first.
     */
    fun prefetch(url: String?) {
        picasso.load(url).priority(Picasso.Priority.LOW).fetch()
    }

    /**
     * Renders page 0 of the PDF at path into imageView, showing ic_no_photo on any error; the
     * returned Subscription lets the caller cancel the work.
     */
    fun loadPdfPage(path: String, imageView: ImageView, presenterConfiguration: AppSchedulers,
                    limitWidth: Boolean = false, maxWidth: Int = 300): Subscription {

        class PdfPageLoader {

            operator fun invoke(path: String, limitWidth: Boolean, maxWidth: Int): Observable<Bitmap> {
               return Observable.create(object : Observable.OnSubscribe<Bitmap> {

                    override fun call(subscriber: Subscriber<in Bitmap>?) {
                        var newBitmapWidth: Int
                        var newBitmapHeight: Int

                        var bitmap: Bitmap?
                        val core = PdfiumCore(context)
                        // These track what must be released if opening or rendering fails part
                        // way.
                        var openedDocument: PdfDocument? = null
                        var fd: ParcelFileDescriptor? = null
                        try {
                            fd = ParcelFileDescriptor
                                    .open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                            val pdfDocument = core.newDocument(fd)
                            openedDocument = pdfDocument
                            core.openPage(pdfDocument, 0)

                            val width = core.getPageWidth(pdfDocument, 0)

                            val height = core.getPageHeight(pdfDocument, 0)

                            // Example: a 600 x 800 page with maxWidth 300 gives scale 2.0 and a
                            // 300 x 400 bitmap; narrower pages keep their own size.
                            if (limitWidth && width > maxWidth) {
                                val scale = width.toFloat() / maxWidth
                                newBitmapHeight = (height.toFloat() / scale).toInt()
                                newBitmapWidth = (width.toFloat() / scale).toInt()
                            } else {
                                newBitmapWidth = width
                                newBitmapHeight = height
                            }
                            bitmap = Bitmap.createBitmap(newBitmapWidth, newBitmapHeight, Bitmap.Config.ARGB_8888)
                            // Renders page 0 starting at offset 0,0 over the whole bitmap.
                            core.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, newBitmapWidth, newBitmapHeight)

                            subscriber?.onNext(bitmap)
                            core.closeDocument(pdfDocument)
                            // Clearing these keeps the catch block below from closing them a
                            // second time if onCompleted throws.
                            openedDocument = null
                            fd = null
                            subscriber?.onCompleted()
                        } catch (e: Exception) {
                            try {
                                // Once a document is open it is closed through Pdfium; otherwise
                                // only the descriptor is closed.
                                if (openedDocument != null) core.closeDocument(openedDocument) else fd?.close()
                            } catch (ignored: Exception) {
                            }
                            subscriber?.onError(e)
                        }
                    }
                })
            }
        }

        // ImageViewCallback sets the bitmap on the main thread after background rendering.
        return PdfPageLoader().invoke(path, limitWidth, maxWidth)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe(ImageViewCallback(imageView), object : rx.functions.Action1<Throwable> {
                    override fun call(e: Throwable?) {
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_no_photo)
                        imageView.setImageBitmap(bitmap)
                    }
                })
    }

    /**
     * Shows the frame nearest 1 microsecond into the video, or ic_no_photo if reading fails; an
     * empty path leaves the view unchanged.
     */
    fun loadVideoThumbnail(path: String, imageView: ImageView) {
        if (path.isEmpty()) {
            return
        }

        var frameAtTime: Bitmap?

        val retriever = MediaMetadataRetriever()///here the path is the file containg the video
        try {
            retriever.setDataSource(path)
            frameAtTime = retriever.getFrameAtTime(1L)
        } catch (e: Exception) {
            frameAtTime = BitmapFactory.decodeResource(context.resources, R.drawable.ic_no_photo)
        } finally {
            // release() in finally frees the retriever on both the success and failure paths.
            retriever.release()
        }

        imageView.setImageBitmap(frameAtTime)
    }

    /**
     * Picasso holds targets only weakly, so the caller must keep the returned target until the
     * callback runs, or the load may be dropped.
     */
    fun loadBitmap(url: String, callback: (Bitmap) -> Unit): Target {
        val target = BitmapTarget(callback)
        if (url.startsWith("http")) {
            picasso.load(url).into(target)
        } else {
            picasso.load(File(url)).into(target)
        }

        return target
    }

    fun loadFile(file: File?, imageView: ImageView, placeholderResId: Int) {
        com.bumptech.glide.Glide.with(context).load(file).placeholder(placeholderResId).into(imageView)
    }

    /**
     * Each branch reports the outcome through successCallback or failCallback.
     */
    fun loadWithCallbacks(url: String, imageView: ImageView,
                          successCallback: () -> Unit, failCallback: () -> Unit) {
        if (url.startsWith("http")) {
            picasso.load(url).into(imageView, LoadCallbackWithFallback(successCallback, failCallback))
        } else {
            picasso.load(File(url)).into(imageView, LoadCallbackWithFallbackAlt(successCallback, failCallback))
        }
    }


    fun loadImage(url: String?, imageView: ImageView, animated: Boolean = false) {
        // Only a ".gif" url goes to Glide; a null url goes to Picasso, which clears the view.
        if (url?.endsWith(".gif") == true) {
            val glide = com.bumptech.glide.Glide.with(context)
            val requestManager = if (url?.isLocal() == true) {
                glide.load(File(url))
            } else {
                glide.load(url)
            }
            // Glide 3 plays a GIF by default; dontAnimate() stops that when not animated.
            if (!animated) {
                requestManager.dontAnimate()
            }
            // SOURCE caches the original downloaded data rather than resized results.
            requestManager.placeholder(R.drawable.ic_photo_h)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView)
        } else {
            if (url?.isLocal() == true) {
                picasso.load(File(url)).into(imageView)
            } else {
                picasso.load(url).into(imageView)
            }
        }
    }

    /**
     * Uses high priority and an optional tag, which cancelTag can later use to cancel this load.
     */
    fun loadLocalImage(path: String?, imageView: ImageView, tag: String? = null) {
        val requestCreator = picasso.load(File(path))
        if (tag != null) {
            requestCreator.tag(tag)
        }
        requestCreator.priority(Picasso.Priority.HIGH)
        requestCreator.into(imageView)
    }

    /**
     * With the default height of 0, Picasso derives the height from the aspect ratio; a 600 x 400
     * image becomes 300 x 200.
     */
    fun loadResized(url: String?, imageView: ImageView, width: Int = 300, height: Int = 0) {
        if (url?.isLocal() == true) {
            picasso.load(File(url)).let {
                it.resize(width, height)
                it.into(imageView)
            }
        } else {
            picasso.load(url).let {
                it.resize(width, height)
                it.into(imageView)
            }
        }
    }

    /**
     * asGif() loads the url only as an animated GIF; non-GIF data fails to load.
     */
    fun loadGif(url: String, imageView: ImageView) {
        com.bumptech.glide.Glide.with(context).load(url).asGif().into(imageView)
    }

    /**
     * Any string starting with "http", which includes "https", is remote; "/storage/a.jpg" is
     * local.
     */
    private fun String.isLocal() = !this.startsWith("http")
}
