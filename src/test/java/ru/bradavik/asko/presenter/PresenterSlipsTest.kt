package ru.bradavik.asko.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.bradavik.asko.k.PkceHelper
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.model.CheckboxesActivityResultModel
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.bradavik.asko.ui.activities.CheckboxesActivity
import ru.bradavik.asko.ui.activities.ContractActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL

/**
 * The rules where a presenter or its navigator once gave a wrong result, each through the screen
 * that binds them: the app's component, the real presenter and interactor, the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PresenterSlipsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun send(path: String, form: String) = (URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        com.google.gson.JsonParser().parse(inputStream.reader()).asJsonObject
    }

    /** Signs the seed user in as the app keeps the session and creates a KASKO inspection; its id. */
    private fun signedInWithAnInspection(): Long {
        val token = send("api/v1/login", "login=79990000002&language=ru&password=${TextUtils2.encodePassword("secret2")}")["token"].asString
        PreferencesManager(PreferenceKeys.defaultKeys(), app).apply {
            putString(PreferenceKeys.tokenKey, token)
            putBoolean(PreferenceKeys.rememberMeKey, true)
        }
        return send("api/v2/inspection/?token=$token", "insure=" + java.net.URLEncoder.encode("{\"serviceId\":1,\"companyId\":1}", "UTF-8"))["id"].asLong
    }

    @Test
    fun aRetriedContractShowsEachStatusOnce() {
        val id = signedInWithAnInspection()
        val contract = Robolectric.buildActivity(ContractActivity::class.java, Intent(app, ContractActivity::class.java).putExtra("extra_id", id))
                .setup().get().also { idle() }
        contract.findViewById<View>(R.id.repeatLayout).performClick(); idle()
        // The seed has one contract status and two payment statuses.
        assertEquals(1, contract.statusRecyclerView.adapter!!.itemCount)
        assertEquals(2, contract.paymentRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun theTickedCheckboxesComeBackTickedWhenTheFieldIsOpenedAgain() {
        val variants = listOf(VariantModel("a", "Царапины", 1), VariantModel("b", "Сколы", 2))
        val first = Robolectric.buildActivity(CheckboxesActivity::class.java, CheckboxesActivity.createIntent(app, "g", "f", variants, null)).setup().get()
        first.recyclerView.layout(0, 0, 480, 800)
        (first.recyclerView.getChildAt(1).findViewById<CheckBox>(R.id.checkbox)).performClick()
        first.findViewById<View>(R.id.applyLayout).performClick()
        val result = Gson().fromJson(shadowOf(first).resultIntent.getStringExtra("extra_data_json"), CheckboxesActivityResultModel::class.java)

        val again = Robolectric.buildActivity(CheckboxesActivity::class.java, CheckboxesActivity.createIntent(app, "g", "f", variants, result.valueModel)).setup().get()
        again.recyclerView.layout(0, 0, 480, 800)
        assertEquals(listOf(false, true), (0..1).map { again.recyclerView.getChildAt(it).findViewById<CheckBox>(R.id.checkbox).isChecked })
    }

    @Test
    fun theSberIdLoginSendsTheChallengeOfTheVerifierItKeeps() {
        val link = Uri.parse("https://redirect.example/sberbankid/app2app?service=1&sberid=1")
        val screen = Robolectric.buildActivity(SberApp2AppActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().also { idle() }
        val authorize = shadowOf(screen).nextStartedActivityForResult.intent.data!!
        val kept = SberIdAuthPresenter::class.java.getDeclaredField("sberAuthModel").apply { isAccessible = true }.get(screen.presenter) as SberAuthModel
        assertTrue(kept.codeVerifier.isNotEmpty())
        assertEquals(PkceHelper[kept.codeVerifier], authorize.getQueryParameter("code_challenge"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))
    }
}
