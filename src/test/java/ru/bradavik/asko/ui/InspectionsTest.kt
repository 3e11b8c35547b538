package ru.bradavik.asko.ui

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.os.Looper
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.RemoteMessageReceiver
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The inspections list, an inspection's header and the push that tells of a change. */
@RunWith(RobolectricTestRunner::class)
class InspectionsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theListShowsTheBackendsInspections() {
        val id = StandInSession.signedInWithAnInspection()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val list = main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
        val row = list.recyclerView.getChildAt(0)
        assertEquals("Осмотр №$id", row.findViewById<TextView>(R.id.inspectionNameText).text.toString())
        assertEquals("Осмотр по КАСКО", row.findViewById<TextView>(R.id.serviceNameText).text.toString())
    }

    @Test
    fun theDetailShowsTheInspectionsHeader() {
        val id = StandInSession.signedInWithAnInspection()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(app, id)).setup().get().also { idle() }
        assertEquals("Осмотр №$id", detail.objectNameText.text.toString())
        assertEquals("Осмотр по КАСКО", detail.serviceNameText.text.toString())
    }

    @Test
    fun anUpdatePushNotifiesAndOpensEachInspectionApart() {
        val app = RuntimeEnvironment.getApplication()
        val broadcasts = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent.action + intent.getLongExtra("inspection_id", 0) }
        }, IntentFilter().apply { addAction("inspections"); addAction("inspection") })
        for (id in listOf("41", "42")) {
            Robolectric.buildService(RemoteMessageReceiver::class.java, Intent()
                    .putExtra("type", "update").putExtra("object", "inspection").putExtra("id", id).putExtra("text", "Осмотр $id проверен"))
                    .create().startCommand(0, 1)
        }
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val first = posted.getNotification(41)
        val second = posted.getNotification(42)
        assertEquals("Осмотр 41 проверен", shadowOf(first).contentText.toString())
        assertNotEquals(shadowOf(first.contentIntent).requestCode, shadowOf(second.contentIntent).requestCode)
        val opened = shadowOf(second.contentIntent).savedIntent
        assertEquals(InspectionDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(42L, opened.getLongExtra("extra_id", 0))
        assertTrue(opened.getBooleanExtra("extra_from_push", false))
        assertEquals(listOf("inspections0", "inspection41", "inspections0", "inspection42"), broadcasts)

        // A call to send the files posts its notice and refreshes nothing.
        Robolectric.buildService(RemoteMessageReceiver::class.java, Intent()
                .putExtra("type", "sendFiles").putExtra("object", "inspection").putExtra("id", "43"))
                .create().startCommand(0, 1)
        assertEquals("Отправьте данные! Не выключайте приложение", shadowOf(posted.getNotification(43)).contentText.toString())
        assertEquals(4, broadcasts.size)
    }
}
