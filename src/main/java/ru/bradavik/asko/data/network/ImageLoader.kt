package ru.bradavik.asko.data.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.widget.ImageView

import com.shockwave.pdfium.PdfiumCore
import com.squareup.picasso.d0
import com.squareup.picasso.t
import com.squareup.picasso.u

import n.d_2
import n.j_2
import n.k_2
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.domain.AppSchedulers

import java.io.File

class ImageLoader(private val context: Context) {

    private val picasso: u

    /**
     * One instance is built here and shared by every load below, so cancelTag and prefetch reach
     * the same requests.
     */
    init {
        val builder = u.b(context)

        builder.b(t(context, Long.MAX_VALUE))

        picasso = builder.a()
    }

    fun cancelTag(tag: String) {
        picasso.d(tag)
    }

    fun prefetch(url: String?) {
        // LOW priority lets visible loads, such as loadLocalImage at HIGH, go first.
        picasso.l(url).j(u.f_2.LOW).c()
    }

    /**
     * Renders only page 0. Any failure, including a missing file, shows ic_no_photo instead.
     */
    fun loadPdfPage(path: String, imageView: ImageView, presenterConfiguration: AppSchedulers,
                    limitWidth: Boolean = false, maxWidth: Int = 300): k_2 {

        class PdfPageLoader {

            operator fun invoke(path: String, limitWidth: Boolean, maxWidth: Int): d_2<Bitmap> {
               return d_2.i(object : d_2.a<Bitmap> {

                    override fun call(subscriber: j_2<in Bitmap>?) {
                        var newBitmapWidth: Int
                        var newBitmapHeight: Int

                        var bitmap: Bitmap?
                        val core = PdfiumCore(context)
                        try {
                            val pdfDocument = core.newDocument(ParcelFileDescriptor
                                    .open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
                            core.openPage(pdfDocument, 0)

                            val width = core.getPageWidth(pdfDocument, 0)

                            val height = core.getPageHeight(pdfDocument, 0)

                            // Only downscales. With width 1200, height 1600 and maxWidth 300,
                            // scale is 4, giving 300 x 400. Narrower pages keep their size.
                            if (limitWidth && width > maxWidth) {
                                val scale = width.toFloat() / maxWidth
                                newBitmapHeight = (height.toFloat() / scale).toInt()
                                newBitmapWidth = (width.toFloat() / scale).toInt()
                            } else {
                                newBitmapWidth = width
                                newBitmapHeight = height
                            }
                            // ARGB_8888 uses 4 bytes per pixel, so 300 x 400 takes 480,000 bytes.
                            bitmap = Bitmap.createBitmap(newBitmapWidth, newBitmapHeight, Bitmap.Config.ARGB_8888)
                            core.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, newBitmapWidth, newBitmapHeight)

                            subscriber?.onNext(bitmap)
                            core.closeDocument(pdfDocument)
                            subscriber?.onCompleted()
                        } catch (e: Exception) {
                            subscriber?.onError(e)
                        }
                    }
                })
            }
        }

        return PdfPageLoader().invoke(path, limitWidth, maxWidth)
                .j0(presenterConfiguration.backgroundThread)
                .R(presenterConfiguration.mainThread)
                .h0(ImageViewCallback(imageView), object : n.n.b<Throwable> {
                    override fun call(e: Throwable?) {
                        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_no_photo)
                        imageView.setImageBitmap(bitmap)
                    }
                })
    }

    fun loadVideoThumbnail(path: String, imageView: ImageView) {
        // An empty path leaves the view untouched, keeping whatever it showed before.
        if (path.isEmpty()) {
            return
        }

        var frameAtTime: Bitmap?

        try {
            val retriever = MediaMetadataRetriever()///here the path is the file containg the video
            retriever.setDataSource(path)
            // The time is in microseconds, so this asks for a frame at the very start. The result
            // can be null, which clears the view.
            frameAtTime = retriever.getFrameAtTime(1L)
        } catch (e: Exception) {
            frameAtTime = BitmapFactory.decodeResource(context.resources, R.drawable.ic_no_photo)
        }

        imageView.setImageBitmap(frameAtTime)
    }

    fun loadBitmap(url: String, callback: (Bitmap) -> Unit): d0 {
        val target = BitmapTarget(callback)
        // Any "http" prefix, https included, counts as remote. Everything else is read as a file
        // path.
        if (url.startsWith("http")) {
            picasso.l(url).i(target)
        } else {
            picasso.k(File(url)).i(target)
        }

        // The target is returned so the caller can keep a reference to it.
        return target
    }

    fun loadFile(file: File?, imageView: ImageView, placeholderResId: Int) {
        d.b.a.c_2.t(context).s(file).S(placeholderResId).r0(imageView)
    }

    fun loadWithCallbacks(url: String, imageView: ImageView,
                          successCallback: () -> Unit, failCallback: () -> Unit) {
        if (url.startsWith("http")) {
            picasso.l(url).h(imageView, LoadCallbackWithFallback(successCallback, failCallback))
        } else {
            picasso.k(File(url)).h(imageView, LoadCallbackWithFallbackAlt(successCallback, failCallback))
        }
    }


    fun loadImage(url: String?, imageView: ImageView, animated: Boolean = false) {
        // True for a null url as well as for ".gif", so null goes down this branch.
        if (url?.endsWith(".gif") != false) {
            val glide = d.b.a.c_2.t(context)
            if (animated) {
                glide.n()
            }
            // A null url is not local, so it reaches glide.t(null).
            val requestManager = if (url?.isLocal() == true) {
                glide.s(File(url))
            } else {
                glide.t(url)
            }
            // Animation is decided twice: n() before the request when animated, g() after it when
            // not.
            if (!animated) {
                requestManager.g()
            }
            requestManager.S(R.drawable.ic_photo_h)
                    .f(com.bumptech.glide.load.n.j_2.c).r0(imageView)
        } else {
            if (url?.isLocal() == true) {
                picasso.k(File(url)).g(imageView)
            } else {
                picasso.l(url).g(imageView)
            }
        }
    }

    fun loadLocalImage(path: String?, imageView: ImageView, tag: String? = null) {
        val requestCreator = picasso.k(File(path))
        if (tag != null) {
            requestCreator.l(tag)
        }
        requestCreator.j(u.f_2.HIGH)
        requestCreator.g(imageView)
    }

    fun loadResized(url: String?, imageView: ImageView, width: Int = 300, height: Int = 0) {
        if (url?.isLocal() == true) {
            picasso.k(File(url)).let {
                it.k(width, height)
                it.g(imageView)
            }
        } else {
            picasso.l(url).let {
                it.k(width, height)
                it.g(imageView)
            }
        }
    }

    fun loadGif(url: String, imageView: ImageView) {
        d.b.a.c_2.t(context).t(url).a(d.b.a.q.f_2.g0()).r0(imageView)
    }

    private fun String.isLocal() = !this.startsWith("http")
}
