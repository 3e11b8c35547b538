/*
 * Displays a scan result for the user to accept or retake. The ScanResultModel arrives as JSON,
 * and its value map is serialized again and read as an STSFullModel or PlateModel depending on the
 * scan mode. That way each map key lands on the model field of the same name, and absent values
 * show as "--". Accepting returns the whole model as JSON with RESULT_OK; retaking finishes
 * without setting a result.
 */
package ru.bradavik.asko.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson

import org.jetbrains.anko.intentFor

import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.PlateModel
import ru.bradavik.asko.model.ScanResultModel
import ru.bradavik.asko.model.STSFullModel

class ScanResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RESULT_MODEL = "extra_result_model"
        private const val EXTRA_REQUEST_CODE = "extra_request_code"
        private const val EXTRA_SCAN_MODE = "extra_scan_mode"

        fun createIntent(context: Context, scanResultModel: ScanResultModel, requestCode: Int, scanMode: String) =
            context.intentFor<ScanResultActivity>(EXTRA_RESULT_MODEL to Gson().toJson(scanResultModel),
                EXTRA_REQUEST_CODE to requestCode,
                EXTRA_SCAN_MODE to scanMode)
    }

    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    @BindView(R.id.vinText) lateinit var vinText: TextView
    @BindView(R.id.vinLayout) lateinit var vinLayout: View
    @BindView(R.id.seriaNumberText) lateinit var seriaNumberText: TextView
    @BindView(R.id.seriaNumberLayout) lateinit var seriaNumberLayout: View
    @BindView(R.id.regNumberText) lateinit var regNumberText: TextView
    @BindView(R.id.regNumberLayout) lateinit var regNumberLayout: View

    private var scanMode = "rus.sts.new"

    private lateinit var scanResultModel: ScanResultModel

    override fun getState() = R.layout.scan_result_activity

    override
    fun onStateChanged() {
        setupToolbar(mToolbar)
        showHomeAsUp()
        title = "Результат"

        val gson = Gson()

        scanResultModel = gson.fromJson(intent.getStringExtra(EXTRA_RESULT_MODEL),
            ScanResultModel::class.java)

        val requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0)
        scanMode = intent.getStringExtra(EXTRA_SCAN_MODE)

        // data is the string map built from the model's fields in ScanActivity, so this round trip
        // restores that model.
        val data = scanResultModel.valueModel?.data
        val json = gson.toJson(data)

        if (scanMode == "rus.sts.new") {
            val stsFullModel = gson.fromJson(json, STSFullModel::class.java)

            seriaNumberText.text = stsFullModel.seriaNumber ?: "--"
            regNumberText.text = stsFullModel.regNumber ?: "--"
            vinText.text = stsFullModel.vin ?: "--"
        } else if (scanMode == "plate") {
            val plateModel = gson.fromJson(json, PlateModel::class.java)

            regNumberText.text = plateModel.regNumber ?: "--"

            // Plate mode has only a registration number, so the series and VIN rows are hidden.
            seriaNumberLayout.visibility = View.GONE
            vinLayout.visibility = View.GONE
        } else {
            // Any other mode shows placeholders in all three rows.
            seriaNumberText.text = "--"
            regNumberText.text = "--"
            vinText.text = "--"
        }
    }

    @OnClick(R.id.okLayout)
    fun onOkClick() {
        val intent = Intent()

        val gson = Gson()

        // ScanActivity passes this intent on unchanged to its own caller.
        intent.putExtra("extra_data_json", gson.toJson(scanResultModel))

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @OnClick(R.id.retakeLayout)
    fun onRetakeLayoutClick() {
        // No result is set, so the caller gets RESULT_CANCELED and ScanActivity stays open for
        // another scan.
        finish()
    }
}
