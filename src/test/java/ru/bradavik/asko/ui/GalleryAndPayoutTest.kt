/*
 * Exercises the inspection gallery and the quick payout flow against a backend stub on port 8080,
 * which all tests of the class share. Each test seeds data through StandInSession helpers and then
 * walks from screen to screen with next, so each screen is built from the intent the previous one
 * started. Screens are checked by view visibility and text, and the payout test also reads server
 * state through a direct call.
 */
package ru.bradavik.asko.ui

import android.view.View
import android.view.ViewGroup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.ui.StandInSession.anInspectionAtTheStandIn
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.ended
import ru.bradavik.asko.ui.StandInSession.idle
import ru.bradavik.asko.ui.StandInSession.json
import ru.bradavik.asko.ui.StandInSession.openFromList
import ru.bradavik.asko.ui.StandInSession.row
import ru.bradavik.asko.ui.StandInSession.signedInOnScreen
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import ru.bradavik.asko.ui.StandInSession.upload
import ru.bradavik.asko.ui.activities.GalleryActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity
import ru.bradavik.asko.ui.fragments.GalleryItemFragment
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

    /**
     * Encodes a blank 40 by 30 RGB image to PNG bytes with the JVM's ImageIO, giving the upload a
     * real image the gallery can decode.
     */
    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** The detail's share row opens the older form; a file tile there opens the gallery with the inspection's photo. */
    @Test
    fun aFileTileOfTheFormOpensTheGalleryWithThePhoto() {
        val id = anInspectionAtTheStandIn()
        // Opens a photo process with one step hashed front and keeps the returned hash. That hash
        // names the upload path below and also the files path the tile must point at.
        val process = call("api/v4/inspection/$id/process/photo", "data=" + json("{}") + "&steps=" + json("{\"hashes\":[\"front\"]}"))["hash"].asString
        upload("api/v2/inspection/process/$process/instruction/front/photo/1", "front.png", png())
        val detail = openFromList(signedInOnScreen())
        row(detail.optionalStagesItemsLayout, "Поделиться осмотром").performClick(); idle()
        val form = next(detail, InspectionDynamicActivity::class.java)
        form.flexboxesLayout.findViewById<ViewGroup>(R.id.flexboxLayout).getChildAt(0).performClick(); idle()
        // peek leaves the intent queued, so next on the following line can still consume it and
        // open the gallery.
        assertTrue(shadowOf(form).peekNextStartedActivity().getStringExtra("extra_items_json")!!.contains("files/$process/front/"))
        val gallery = next(form, GalleryActivity::class.java)
        // single fails unless exactly one gallery page exists, matching the one uploaded photo. A
        // visible image with a hidden progress bar means the photo loaded.
        val photo = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryItemFragment>().single()
        assertEquals(View.VISIBLE, photo.imageView.visibility)
        assertEquals(View.GONE, photo.progressBar.visibility)
    }

    /**
     * nextStartedActivity removes the intent from the queue, so consecutive calls walk through
     * activities in the order they were started. setup runs create, start and resume before idle
     * lets loading finish.
     */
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
        // No click comes before this: opening the detail of the ended inspection must itself have
        // started the payout info screen.
        val info = next(detail, QuickPayoutInfoActivity::class.java)
        assertFalse(info.iAgreeButton.isEnabled)
        info.agreedSwitch.isChecked = true
        assertTrue(info.iAgreeButton.isEnabled)
        info.iAgreeButton.performClick(); idle()
        val sms = next(info, QuickPayoutSmsActivity::class.java)
        // A wrong code must keep the user on the SMS screen with an error on the field. The code
        // the stub last issued for the phone is then accepted.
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
        // After the payout, the inspection's quickPayout.autoshow flag, read straight from the
        // backend, must be false.
        assertTrue(StandInSession.call("api/v3/inspection/$id")["inspection"].asJsonObject["quickPayout"].asJsonObject["autoshow"].asBoolean.not())
    }

    @Test
    fun refusingShowsTheRefusal() {
        val id = signedInWithAnInspection()
        ended(id)
        val detail = StandInSession.openDetail(id)
        val info = next(detail, QuickPayoutInfoActivity::class.java)
        // Disagreeing skips the SMS step and goes straight to the result screen, which shows the
        // refused view instead of the paid one.
        info.findViewById<View>(R.id.iDisagreeButton).performClick(); idle()
        val result = next(info, QuickPayoutResultActivity::class.java)
        assertEquals(View.VISIBLE, result.refusedView.visibility)
        assertEquals(View.GONE, result.paidView.visibility)
    }
}
