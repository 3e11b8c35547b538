/*
 * Sends inspection file problems and capture errors to AppMetrica, getting a reporter for the
 * configured API key on each send. create activates the SDK and turns on activity tracking only
 * when the use_metrics resource is true, and returns null otherwise, so callers must handle a
 * missing reporter. Each of the three file-problem methods sends the same nested attribute map
 * under a different event name.
 */
package ru.bradavik.asko.inspection

import android.app.Application
import android.content.Context
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import ru.calcul.osmotr.sber.R
import java.io.PrintWriter
import java.io.StringWriter

class MetricsReporter(private val context: Context, private val apiKey: String) {

    /**
     * With id 5, it yields {"inspection": {"id": 5, "process": {"hash": p, "instruction": {"hash":
     * i}}}}, and null values are kept as entries.
     */
    private fun buildEventParams(inspectionId: Long?, processHash: String?, instructionHash: String?): Map<String, Map<String, Any?>> {
        return mapOf(
            "inspection" to mapOf(
                "id" to inspectionId,
                "process" to mapOf(
                    "hash" to processHash,
                    "instruction" to mapOf("hash" to instructionHash)
                )
            )
        )
    }

    private fun sendEvent(eventName: String, inspectionId: Long?, processHash: String?, instructionHash: String?) {
        YandexMetrica.getReporter(context, apiKey).reportEvent(eventName, buildEventParams(inspectionId, processHash, instructionHash))
    }

    fun reportMarkFileAsError(inspectionId: Long?, processHash: String?, instructionHash: String?) {
        sendEvent("markFileAsError", inspectionId, processHash, instructionHash)
    }

    fun reportSendingFileProblem(inspectionId: Long?, processHash: String?, instructionHash: String?) {
        sendEvent("sendingFileProblem", inspectionId, processHash, instructionHash)
    }

    fun reportFileNotExist(inspectionId: Long?, processHash: String?, instructionHash: String?) {
        sendEvent("fileNotExist", inspectionId, processHash, instructionHash)
    }

    /**
     * The value is the full stack trace text, cause chain included. When e is null, both the trace
     * and e?.message are null, so the event carries a null value.
     */
    fun reportError(e: Throwable?) {
        val stack = if (e != null) {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            sw.toString()
        } else {
            null
        }
        YandexMetrica.getReporter(context, apiKey).reportEvent("captureError", stack ?: e?.message)
    }

    companion object {
        /**
         * Each call activates the SDK again, so it is meant to be called once with the
         * Application.
         */
        fun create(application: Application): MetricsReporter? {

            return if (application.resources.getBoolean(R.bool.use_metrics)) {
                val apiKey = application.getString(R.string.metric_key)

                // The same key is used for activation and, through the returned instance, for
                // every later reporter lookup.
                val config = YandexMetricaConfig.newConfigBuilder(apiKey).build()
                // Initialization of the AppMetrica SDK.
                YandexMetrica.activate(application, config)
                // Automatic tracking of user activity.
                YandexMetrica.enableActivityAutoTracking(application)

                MetricsReporter(application, apiKey)
            } else {
                null
            }
        }
    }
}
