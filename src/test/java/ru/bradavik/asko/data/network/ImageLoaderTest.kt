/*
 * Checks that ImageLoader.loadImage with a null source empties the ImageView, under Robolectric
 * with a plain Application.
 */
package ru.bradavik.asko.data.network

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageLoaderTest {

    @Test
    fun aMissingImageClearsTheView() {
        val context = RuntimeEnvironment.getApplication()
        val imageView = ImageView(context)
        // A drawable is set first, so a null drawable afterwards can only come from loadImage.
        imageView.setImageDrawable(ColorDrawable(Color.RED))

        ImageLoader(context).loadImage(null, imageView)

        assertNull(imageView.drawable)
    }
}
