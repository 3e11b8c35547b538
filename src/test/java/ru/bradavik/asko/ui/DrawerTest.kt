/*
 * Drives a signed-in MainActivity under Robolectric through the drawer's support and exit entries,
 * against a local backend stub. Each test gets its session from StandInSession.signedInOnScreen,
 * clicks a drawer row and waits with idle so requests and main-thread callbacks settle. It then
 * checks either the fragment in navContainer, the latest dialog or the next started activity.
 */
package ru.bradavik.asko.ui

import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The navigation drawer after a password login: technical support, logout. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * The stub starts once on port 8080 before the first test and stops after the last, so both
     * tests share it.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /**
     * Sleeps 100 ms and then drains the main looper, 30 times over, about three seconds in all.
     * The sleep gives real time to work running off the main thread, and the drain runs whatever
     * that work posted back.
     */
    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun drawerScreen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.navContainer)

    @Test
    fun technicalSupportSendsTheText() {
        val main = StandInSession.signedInOnScreen()
        main.findViewById<View>(R.id.supportLayout).performClick(); idle()
        val support = drawerScreen(main) as TechnicalSupportFragment
        support.inputText.setText("Список не обновляется")
        main.findViewById<View>(R.id.sendLogButton).performClick(); idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // Success is shown as an alert whose message text must equal the success string resource
        // exactly.
        assertEquals(main.getString(R.string.tech_support_data_sending_success), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun logoutForgetsTheSession() {
        val main = StandInSession.signedInOnScreen()
        main.findViewById<View>(R.id.exitLayout).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // Confirming the exit dialog restarts MainActivity. A freshly built instance that opens on
        // SberIdLoginFragment shows that the session was not kept.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.container) is SberIdLoginFragment)
    }
}
