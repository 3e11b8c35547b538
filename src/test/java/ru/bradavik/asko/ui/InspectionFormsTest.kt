package ru.bradavik.asko.ui

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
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
import ru.bradavik.asko.model.InspectionAgreementModel
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.ui.activities.CameraDocumentActivity
import ru.bradavik.asko.ui.activities.ContractActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.InspectionPersonActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.StandInSession.call
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import stub.backend.BackendStub
import java.io.File

/** What the form screens' tests do on a screen, beside the stand-in session (StandInSession). */
object FormsBackend {
    fun idle() = repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    /** Opens editing of an EditInputField, types the text and applies it, as a user does. */
    fun EditInputField.type(text: String) {
        performClick()
        editText.setText(text)
        applyButton.performClick()
        idle()
    }

    fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}

/** The inspection's agreement, contract, insured-person and older form screens. */
@RunWith(RobolectricTestRunner::class)
class InspectionFormsTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAgreementIsAcceptedWithTheSmsCode() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val model = call("api/v1/inspection/$id/agreement", method = "GET")["agreement"]
                .let { com.google.gson.Gson().fromJson(it, InspectionAgreementModel::class.java) }
        val agreement = Robolectric.buildActivity(InspectionAgreementActivity::class.java,
                InspectionAgreementActivity.createIntent(app, id, model)).setup().get().also { idle() }
        assertEquals(model.text, agreement.textView.text.toString())
        assertFalse(agreement.acceptLayout.isEnabled)
        agreement.checkBox.performClick()
        assertTrue(agreement.acceptLayout.isEnabled)
        agreement.findViewById<View>(R.id.downloadButton).performClick()
        assertEquals(model.fileUrl, nextStarted(agreement).dataString)
        idle()
        agreement.acceptLayout.performClick()
        idle()
        val verifyIntent = nextStarted(agreement)
        assertEquals(InspectionAgreementVerifyActivity::class.java.name, verifyIntent.component!!.className)

        val verify = Robolectric.buildActivity(InspectionAgreementVerifyActivity::class.java, verifyIntent).setup().get().also { idle() }
        val code = BackendStub.lastSmsCode("79990000002")
        verify.smsCodeTextInputLayout.editText!!.setText("0000" + code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertTrue(verify.smsCodeTextInputLayout.error.toString().isNotEmpty())
        verify.smsCodeTextInputLayout.editText!!.setText(code)
        verify.findViewById<View>(R.id.completeLayout).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted(verify).component!!.className)
        assertEquals("clientagreement", call("api/v3/inspection/$id", method = "GET")["inspection"].asJsonObject["status"].asJsonObject["alias"].asString)
    }

    @Test
    fun theContractIsEditedAndSaved() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val contract = Robolectric.buildActivity(ContractActivity::class.java, Intent(app, ContractActivity::class.java).putExtra("extra_id", id)
                .putExtra("extra_insure_type", InsureTypeModel(2, "ОСАГО", interfaceType = InsureTypeModel.osagoType)))
                .setup().get().also { idle() }
        assertEquals(View.VISIBLE, contract.scrollView.visibility)
        contract.contractNumberField.type("Д-123")
        contract.serialPolicyField.type("ХХХ")
        contract.statusRecyclerView.getChildAt(0).performClick()
        idle()
        contract.contractDateSetButton.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("05 янв 2026", contract.contractDateText.text.toString())
        contract.findViewById<View>(R.id.saveLayout).performClick()
        idle()
        assertTrue(contract.isFinishing)
        val saved = call("api/v1/inspection/$id/contract", method = "GET")["contract"].asJsonObject
        assertEquals("Д-123", saved["contractNumber"].asString)
        assertEquals("ХХХ", saved["contractSer"].asString)
        assertEquals("issued", saved["contractStatus"].asJsonObject["alias"].asString)
        assertEquals("2026-01-05 00:00:00", saved["date"].asString)
    }

    @Test
    fun theInsuredAndOwnerAreSavedWithADocumentPhoto() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val person = Robolectric.buildActivity(InspectionPersonActivity::class.java, Intent(app, InspectionPersonActivity::class.java).putExtra("EXTRA_ID", id))
                .setup().get().also { idle() }
        person.lastNameField.type("Смирнова")
        person.ownerCheckBox.performClick()
        person.ownerLastNameField.type("Петров")
        person.addPhotoPassportField.findViewById<View>(R.id.addPhotoButton).performClick()
        val camera = nextStarted(person)
        assertEquals(CameraDocumentActivity::class.java.name, camera.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val shot = Robolectric.buildActivity(CameraDocumentActivity::class.java, camera).setup().get().also { idle() }
        shot.findViewById<View>(R.id.photoImage).performClick()
        idle()
        assertTrue(File(camera.getStringExtra("extra_file_path")!!).length() > 0)
        shadowOf(person).receiveResult(camera, shadowOf(shot).resultCode, null)
        assertTrue(person.addPhotoPassportField.photoExists)
        idle()
        person.findViewById<View>(R.id.saveLayout).performClick()
        idle()
        assertTrue(person.isFinishing)
        val saved = call("api/v1/inspection/$id/insured", method = "GET")["insured"].asJsonObject
        assertEquals("Смирнова", saved["insured"].asJsonObject["lastName"].asString)
        assertEquals("Петров", saved["owner"].asJsonObject["lastName"].asString)
    }

    @Test
    fun theOlderFormScreenShowsTheInspection() = with(FormsBackend) {
        val id = signedInWithAnInspection()
        val form = Robolectric.buildActivity(InspectionDynamicActivity::class.java, Intent(app, InspectionDynamicActivity::class.java).putExtra("extra_id", id))
                .setup().get().also { idle() }
        assertEquals(View.VISIBLE, form.scrollView.visibility)
        assertEquals("Черновик", form.statusText.text.toString())
        form.fieldLayout.findViewById<View>(R.id.editButton).performClick()
        val edit = nextStarted(form)
        assertEquals(GroupEditActivity::class.java.name, edit.component!!.className)
        assertEquals("owner", edit.getStringExtra(GroupEditActivity.EXTRA_GROUP_ID))
    }
}
