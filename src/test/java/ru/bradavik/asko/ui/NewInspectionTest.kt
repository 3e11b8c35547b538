package ru.bradavik.asko.ui

import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import com.google.gson.Gson
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL

/** A new inspection from the list: its service and forms; it opens its process. */
@RunWith(RobolectricTestRunner::class)
class NewInspectionTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private fun idle() = repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun send(path: String, form: String, method: String = "POST") = (URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = method; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        com.google.gson.JsonParser().parse(inputStream.reader()).asJsonObject
    }

    /**
     * Signs the seed user in, fills the profile's e-mail, lets the list sync the offline services
     * and taps its new-inspection button; the screen that opens.
     */
    private fun newInspectionFromTheList(): NewInspectionActivity {
        val token = send("api/v1/login", "login=79990000002&language=ru&password=${TextUtils2.encodePassword("secret2")}")["token"].asString
        PreferencesManager(PreferenceKeys.defaultKeys(), RuntimeEnvironment.getApplication()).apply {
            putString(PreferenceKeys.tokenKey, token)
            putBoolean(PreferenceKeys.rememberMeKey, true)
        }
        send("api/v1/user/profile/form?token=$token", "fields=" + java.net.URLEncoder.encode("[{\"groupId\":\"profile\",\"fieldId\":\"email\",\"value\":{\"value\":\"anna@example.org\"}}]", "UTF-8"), "PUT")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { repeat(3) { idle() } }
        (main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment).newInspectionLayout.performClick()
        return Robolectric.buildActivity(NewInspectionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { idle() }
    }

    /** Ticks the row that reads [text] in the latest selection dialog and saves. */
    private fun choose(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.radioButton) }
                .first { it.text.toString() == text }.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    /**
     * The sber brand shows service and company: with no service chosen continue stays off; the
     * OSAGO service brings its only company, then its car form, whose empty required field stops
     * continue with an alert; filled, the inspection is created here (not yet sent) and its photo
     * process opens; back there opens its detail, read from the local store: this inspection.
     */
    @Test
    fun anInspectionIsCreatedThroughTheScreens() {
        val screen = newInspectionFromTheList()
        val service = screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as NewInspectionServiceFragment
        assertFalse(service.continueLayout.isEnabled)
        service.serviceEdit.performClick(); idle()
        choose("Осмотр по ОСАГО")
        assertEquals("Страховая компания Б", service.companyEdit.text.toString())
        service.continueLayout.performClick(); idle()
        val car = screen.supportFragmentManager.findFragmentById(R.id.contentLayout) as NewInspectionDynamicFragment
        car.view!!.findViewById<View>(R.id.continueLayout).performClick(); idle()
        assertEquals("Поле «Госномер» обязательно", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        car.fieldLayout.touchables.filterIsInstance<EditText>().single().setText("А123ВС77")
        car.view!!.findViewById<View>(R.id.continueLayout).performClick(); idle()
        val tutorial = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessTutorialActivity::class.java.name, tutorial.component!!.className)
        assertTrue(tutorial.getBooleanExtra("extra_is_offline", false))
        assertEquals("Фотоосмотр", Gson().fromJson(tutorial.getStringExtra("extra_process_model"), ProcessModel::class.java).name)
        val later = Robolectric.buildActivity(ProcessTutorialActivity::class.java, tutorial).setup().get().also { idle() }
        later.onBackPressed(); idle()
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, shadowOf(later).nextStartedActivity).setup().get().also { idle() }
        assertEquals("А123ВС77", detail.objectNameText.text.toString())
        assertEquals("Осмотр по ОСАГО", detail.serviceNameText.text.toString())
        assertEquals("Черновик", detail.statusNameText.text.toString())
        val stages = detail.inspectionStagesItemsLayout
        assertEquals(listOf("Владелец", "Автомобиль", "Фотоосмотр"), (0 until 3).map { stages.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() })
    }
}
