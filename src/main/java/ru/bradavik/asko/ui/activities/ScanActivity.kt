/*
 * Runs camera document recognition for one form field and returns the recognized values to the
 * caller. onStateChanged takes the group id, field id, request code and scan mode from the intent,
 * hides the scan button and starts the engine. The engine's callbacks then show the button and
 * keep isScanning and the button label in step with recognition. On a terminal result, the string
 * fields are collected, mapped into an STSFullModel or PlateModel according to the mode, flattened
 * to a string map and opened in ScanResultActivity for confirmation. A confirmed result is passed
 * through to this screen's caller, and the screen finishes.
 */
package ru.bradavik.asko.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import biz.smartengines.smartid.swig.RecognitionResult
import biz.smartengines.smartid.swig.StringVector

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.PlateModel
import ru.bradavik.asko.model.ScanResultModel
import ru.bradavik.asko.model.STSFullModel
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.smartengines.SmartIDCallback
import ru.bradavik.asko.smartengines.SmartIDView

class ScanActivity : BaseActivity(), SmartIDCallback {

    companion object {
        private const val EXTRA_GROUP_ID = "extra_group_id"

        private const val EXTRA_FIELD_ID = "extra_field_id"

        private const val EXTRA_REQUEST_CODE = "extra_request_code"

        private const val EXTRA_SCAN_MODE = "extra_scan_mode"

        fun createIntent(context: Context, groupId: String, fieldId: String, requestCode: Int, scanMode: String) =
            context.intentFor<ScanActivity>(EXTRA_GROUP_ID to groupId,
                EXTRA_FIELD_ID to fieldId,
                EXTRA_REQUEST_CODE to requestCode,
                EXTRA_SCAN_MODE to scanMode)
    }

    @BindView(R.id.button)
    lateinit var scanButton: Button


    private val smartIdView: SmartIDView = SmartIDView()

    private var groupId = ""
    private var fieldId = ""
    private var requestCode = 0
    /**
     * This is only a default; onStateChanged overwrites it from the intent.
     */
    private var scanMode = "rus.sts.new"
    private val sdkVersion = "5.0"

    /**
     * Changed only by the started and stopped callbacks, so the button acts on the engine's
     * reported state rather than on the last click.
     */
    private var isScanning = false

    override fun getState() = R.layout.scan_activity

    override fun onStateChanged() {
        groupId = intent.getStringExtra(EXTRA_GROUP_ID)
        fieldId = intent.getStringExtra(EXTRA_FIELD_ID)
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0)
        scanMode = intent.getStringExtra(EXTRA_SCAN_MODE)

        // The button stays hidden until the engine reports successful initialization.
        scanButton.visibility = View.GONE

        initScanner()
    }

    private fun initScanner() {
        try {
            smartIdView.initializeEngine(this, this)
        } catch (e: Exception) {
            Log.d("smartid", "Engine initialization failed: $e")
            Toast.makeText(this, "Не удалось запустить распознавание", Toast.LENGTH_LONG).show()
            return
        }

        val preview = findViewById(R.id.preview) as SurfaceView
        val drawingLayout = findViewById(R.id.drawing) as RelativeLayout

        smartIdView.setSurface(preview, drawingLayout)
    }

    /**
     * Null messages are ignored.
     */
    override fun error(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun initialized(result: Boolean) {
        // The button is shown only when the engine initialized successfully.
        if (result) {
            scanButton.visibility = View.VISIBLE
        }
    }

    override fun recognized(result: RecognitionResult?) {
        // Null and non-terminal results are ignored, so intermediate frames keep recognition
        // running.
        if (result?.IsTerminal() == true) {
            smartIdView.stopRecognition()

            var documentType: CharSequence = result.GetDocumentType()

            // An empty type means no document was recognized; the screen stays open with
            // recognition stopped.
            if (documentType.isEmpty()) {
                Toast.makeText(this, "Документ не найдет", Toast.LENGTH_SHORT).show()
                return
            }

            val docFields: StringVector = result.GetStringFieldNames()

            val fields = mutableMapOf<String, String>()

            val len = docFields.size()

            for (i in 0 until len) {
                val fieldName = docFields.get(i.toInt())
                val value = result.GetStringField(fieldName).GetUtf8Value()
                // A repeated field name overwrites the earlier value.
                fields[fieldName] = value
            }

            val gson = Gson()
            var json = ""

            // Document mode maps the engine's vin, plate and number fields onto vin, regNumber and
            // seriaNumber. A field the engine did not return stays null.
            if (scanMode == "rus.sts.new") {
                val stsFullModel = STSFullModel()
                stsFullModel.vin = fields["vin"]
                stsFullModel.regNumber = fields["plate"]
                stsFullModel.seriaNumber = fields["number"]

                json = gson.toJson(stsFullModel)
            } else if (scanMode == "plate") {
                val plateModel = PlateModel()

                // The first plate field is trimmed and cut before a trailing RUS. For example,
                // "A123BC77RUS " trims to "A123BC77RUS", splits into "A123BC77" and "", and keeps
                // "A123BC77". Without the suffix, the whole trimmed text is kept.
                plateModel.regNumber = fields["plate_0"]?.trim()?.split(Regex("RUS$"))?.firstOrNull()

                json = gson.toJson(plateModel)
            }


            // The Gson round trip turns the chosen model into a string map keyed by its field
            // names. Under Gson's default settings, null fields are left out. For any other mode,
            // json is still empty here.
            val valueModel = ValueModel(gson.fromJson<Map<String, String>>(json,
                ScanMapTypeToken().type))
            val scanResult = ScanResultModel(groupId, fieldId, valueModel)

            // The same request code is sent both as an extra and as the result request code, which
            // onActivityResult checks.
            startActivityForResult(ScanResultActivity.createIntent(this,
                scanResult,
                requestCode,
                scanMode), requestCode)
        }
    }

    override fun started() {
        isScanning = true
        scanButton.text = "Отмена"
    }

    override fun stopped() {
        isScanning = false
        scanButton.text = "Начать"
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {

        // Only a confirmed result with the matching code is forwarded; any other result leaves
        // this screen open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    @OnClick(R.id.button)
    fun onScanButtonClick() {
        if (isScanning) {
            smartIdView.stopRecognition()
        } else {
            smartIdView.startRecognition(scanMode, sdkVersion)
        }
    }

    /**
     * A named TypeToken subclass keeps the generic Map<String, String> type, which erasure would
     * otherwise hide from Gson.
     */
    private class ScanMapTypeToken : TypeToken<Map<String, String>>()
}
