/*
 * Sends a feedback report to the server, uploads the files that go with it, and separately sends
 * stored log sessions that are not yet sent. sendFeedback posts the text, screenshot, stack trace
 * and a small JSON log list together with device details, then turns the response into a feedback
 * id. Under that id it uploads up to three files in parallel, then saves the screenshot locally
 * against the same id. osagoDb turns a missing file, an upload error or any response into true, so
 * file uploads do not stop the id from being emitted. sendPendingLogs repeats a blocking cycle:
 * fetch unsent sessions, upload them, mark them sent, save them.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import ru.bradavik.asko.entity.LogEntity
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.FeedbackLogPartModel
import ru.bradavik.asko.model.FeedbackLogsModel
import ru.bradavik.asko.model.FeedbackPostModel
import ru.bradavik.asko.data.RealmProvider.RealmHelper
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.IdResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider
import rx.Observable
import rx.functions.Func1
import java.io.File
import java.util.Date

class FeedbackInteractor(
    private val networkClient: ApiClientFactory,
    private val appState: AppPreferences,
    private val screenshotInteractor: CaptureResultPresenter,
    private val filePathInteractor: GalleryFileManager,
    private val phoneStateManager: DeviceInfoProvider,
    private val logInteractor: LogPresenter
) : BaseDeviceStatus() {

    /**
     * Emits the server-assigned feedback id, taken from responseId by FeedbackIdMapper, only after
     * the file uploads have finished.
     */
    fun sendFeedback(inputText: String, screenshot: CaptureResultModel?, stackTrace: String): Observable<Long> {

        val gson = Gson()
        val entities = ArrayList<LogEntity> ()
        // The log JSON sent with the feedback is a one-element array built here with id 0 and the
        // current time, not the stored logs.
        var entity = LogEntity.create(0L, "", "VERSION: 2.7.1.0", null, Date())
        entities.add(entity)
        val logJson = gson.toJson(entities)

        var feedbackPostModel = FeedbackPostModel(inputText, screenshot, stackTrace, logJson)

        // Device details are read once, before the request is built, so retries through
        // RetryTransformer send the same values.
        val phoneState = phoneStateManager.deviceInfo
        return RetryTransformer<IdResponse>().applyRetry(networkClient.postFeedback(phoneState.chargeLevel, phoneState.disk, phoneState.memory, phoneState.phoneId, appState.getTokenOrNull(), feedbackPostModel))
                .map<Long>(FeedbackIdMapper)
                .flatMap { feedbackId ->
                    var metaUpload: Observable<Boolean> = Observable.just(true)
                    try {
                        val realmHelper = RealmHelper.getInstance()
                        metaUpload = osagoDb(feedbackId, File(realmHelper.getPath()), "meta_file")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val inspectionUpload = osagoDb(feedbackId, filePathInteractor.getDatabaseFile(), "inspection_file")
                    val logUpload = osagoDb(feedbackId, filePathInteractor.getLogFile(), "log_file")
                    // zip waits for one emission from each upload and ignores their Boolean
                    // values, passing the feedback id on.
                    Observable.zip(inspectionUpload, logUpload, metaUpload) { _, _, _ -> feedbackId }
                }
                .doOnNext { saveScreenshot(it, screenshot) }
    }

    /**
     * Serializes the entities into one JSON string and posts it as a log part under the model's
     * feedback id; unlike the other calls, this one is not wrapped in RetryTransformer.
     */
    fun uploadFeedbackLogs(feedbackLogsModel: FeedbackLogsModel): Observable<ReasonsListResponse> {

        val gson = Gson()
        val jsonEntities = gson.toJson(feedbackLogsModel.logEntities)
        return networkClient.postLogPart(feedbackLogsModel.feedbackId, FeedbackLogPartModel(jsonEntities))
    }

    /**
     * Blocks the subscribing thread on every step. Any exception ends the loop, is printed, and
     * the stream still emits true and completes, so a partial send looks the same as a full one.
     */
    fun sendPendingLogs(sendingIsAllow: () -> Boolean): Observable<Boolean> {
        return Observable.create(Observable.OnSubscribe<Boolean> { subscriber ->
            try {
                var feedbackLogsModel = logInteractor.getUnsentSessions().toBlocking().first()
                // sendingIsAllow is checked before each batch, so a batch already started is
                // always finished.
                while (feedbackLogsModel.logEntities.isNotEmpty() && sendingIsAllow.invoke()) {
                    uploadFeedbackLogs(feedbackLogsModel).toBlocking().first()

                    // Entries are marked sent only after their upload returned, then saved so that
                    // the next getUnsentSessions call reflects them.
                    feedbackLogsModel.logEntities.forEach { it.isSent = 1 }
                    logInteractor.saveLogs(feedbackLogsModel.logEntities).toBlocking().first()

                    feedbackLogsModel = logInteractor.getUnsentSessions().toBlocking().first()
                }
            } catch ( e: Exception) {e.printStackTrace()}

            subscriber.onNext(true)
            subscriber.onCompleted()
        })
    }

    /**
     * A file that does not exist resolves to true at once, without a network call.
     */
    private fun osagoDb(feedbackId: Long, dbFile: File, dbFileType: String): Observable<Boolean> {

        if (dbFile.exists()) {
            val databaseFileBody = RequestBody.create(MediaType.parse("application/*"), dbFile)
            // The part name carries the file name into the Content-Disposition header
            val dbFileMap = mapOf("file\"; filename=\"${dbFile.name}\"" to databaseFileBody)

            // Any response maps to true, and any error left after retries becomes true.
            return RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postStorage(feedbackId, dbFileMap, dbFileType, appState.token))
                    .map<Boolean>(IsSuccessMapper)
                    .onErrorReturn(ErrorToTrueMapper)
        } else {
            return Observable.just(true)
        }
    }

    private fun saveScreenshot(feedbackId: Long, screenshot: CaptureResultModel?) {
        // The elvis return exits when screenshot is null, so nothing is saved for feedback that
        // has no screenshot.
        screenshot.apply {
            screenshotInteractor.saveCaptureResult(feedbackId, screenshot ?: return)
        }
    }

    private object FeedbackIdMapper : Func1<IdResponse, Long> {
        override fun call(response: IdResponse): Long? = response.responseId
    }

    private object ErrorToTrueMapper : Func1<Throwable, Boolean> {
        override fun call(error: Throwable?): Boolean? = true
    }
    private object IsSuccessMapper : Func1<ReasonsListResponse, Boolean> {
        override fun call(response: ReasonsListResponse?): Boolean? = true
    }

}
