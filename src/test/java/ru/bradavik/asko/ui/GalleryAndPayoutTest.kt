package ru.bradavik.asko.ui

import android.content.Intent
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.StandInSession.ended
import ru.bradavik.asko.ui.StandInSession.idle
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import ru.bradavik.asko.ui.StandInSession.upload
import ru.bradavik.asko.ui.activities.GalleryActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity
import ru.bradavik.asko.ui.fragments.GalleryItemFragment
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment
import ru.bradavik.asko.ui.fragments.HintImageFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The gallery of an inspection's files, and the quick payout an inspection sent to review offers. */
@RunWith(RobolectricTestRunner::class)
class GalleryAndPayoutTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    private val pdf = ("%PDF-1.4\n1 0 obj <</Type /Page /MediaBox [0 0 595 842]>> endobj\n"
            + "2 0 obj <</Type /Page /MediaBox [0 0 842 595]>> endobj\n%%EOF\n").toByteArray()

    @Test
    fun theGalleryShowsAPhotoAVideoAndTheDownloadedPdfsPages() {
        val id = signedInWithAnInspection()
        upload("api/v1/inspection/$id/insured/photo", "front.png", png())
        upload("api/v1/inspection/$id/insured/act", "act.pdf", pdf)
        val files = BackendStub.baseUrl() + "files/inspection/$id/insured/"
        val items = listOf(MediaFileModel(MediaFileModel.photoType, files + "photo/front.png", files + "photo/front.png", "front"),
                MediaFileModel(MediaFileModel.videoType, "", files + "video/around.mp4", "around"),
                MediaFileModel(MediaFileModel.fileType, files + "act/act.pdf", files + "act/act.pdf", "act").apply { active = false })
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, GalleryActivity.createIntent(app, items, 2)).setup().get().also { idle() }
        val pdfPage = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryPdfFragment>().single()
        assertEquals(View.VISIBLE, pdfPage.pdfView.visibility)
        assertEquals(2, (PDFView::class.java.getDeclaredField("pageSizes").apply { isAccessible = true }.get(pdfPage.pdfView) as Array<*>).size)
        val video = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryItemFragment>().single()
        assertEquals(View.VISIBLE, video.easyVideoPlayer.visibility)
        gallery.viewPager.currentItem = 0; idle()
        val photo = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryItemFragment>().first { it !== video }
        assertEquals(View.VISIBLE, photo.imageView.visibility)
        assertEquals(View.GONE, photo.progressBar.visibility)

        val hint = HintImageFragment.create(files + "photo/front.png")
        gallery.supportFragmentManager.beginTransaction().add(android.R.id.content, hint).commitNow(); idle()
        assertNotNull(hint.imageView.drawable)
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun agreeingAndTheSmsCodePayOut() {
        val id = signedInWithAnInspection()
        ended(id)
        val detail = StandInSession.openDetail(id)
        val info = next(detail, QuickPayoutInfoActivity::class.java)
        assertFalse(info.iAgreeButton.isEnabled)
        info.agreedSwitch.isChecked = true
        assertTrue(info.iAgreeButton.isEnabled)
        info.iAgreeButton.performClick(); idle()
        val sms = next(info, QuickPayoutSmsActivity::class.java)
        sms.smsCodeEdit.editText!!.setText("0000")
        sms.findViewById<View>(R.id.confirmButton).performClick(); idle()
        assertEquals("Неверный код из SMS", sms.smsCodeEdit.error.toString())
        sms.smsCodeEdit.editText!!.setText(BackendStub.lastSmsCode("79990000002"))
        sms.findViewById<View>(R.id.confirmButton).performClick(); idle()
        val result = next(sms, QuickPayoutResultActivity::class.java)
        assertEquals(View.VISIBLE, result.paidView.visibility)
        assertEquals("15000 ₽", result.paidValueText.text.toString())
        result.confirmButton.performClick(); idle()
        assertEquals(InspectionDetailActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
        assertTrue(StandInSession.call("api/v3/inspection/$id")["inspection"].asJsonObject["quickPayout"].asJsonObject["autoshow"].asBoolean.not())
    }

    @Test
    fun refusingShowsTheRefusal() {
        val id = signedInWithAnInspection()
        ended(id)
        val detail = StandInSession.openDetail(id)
        val info = next(detail, QuickPayoutInfoActivity::class.java)
        info.findViewById<View>(R.id.iDisagreeButton).performClick(); idle()
        val result = next(info, QuickPayoutResultActivity::class.java)
        assertEquals(View.VISIBLE, result.refusedView.visibility)
        assertEquals(View.GONE, result.paidView.visibility)
    }
}
