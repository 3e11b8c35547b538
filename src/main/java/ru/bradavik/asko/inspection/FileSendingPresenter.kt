/*
 * Callers queue media with postInstruction, sendInstructionVideo, sendInstructionStepVideo or
 * saveUnSentEntity2. Each of these only writes an UnSentFile row through UnsentDataStore, and
 * videos also get a chunk record. A later sendAllUnsentEntities pass reads the queue and hands
 * each row to sendFile, which picks the upload call by the row's type and flags and marks the row
 * sent on success. publishStatus reports each pass's progress to statusSubject and
 * lastSendingStatus together. Every database and network call in a pass blocks the subscribing
 * thread, so a pass has to be subscribed off the main thread.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.entity.PersonDocumentModel
import ru.bradavik.asko.entity.UnSentChunkFileEntity
import ru.bradavik.asko.entity.UnSentChunkRequest
import ru.bradavik.asko.entity.UnSentFile
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.SendingStatusModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.io.File
import java.io.RandomAccessFile

/**
 * Queues the files of an inspection (instruction photos and files, step and background videos,
 * person documents) as UnSentFile rows and uploads them in the background passes. Videos go in
 * chunks of CHUNK_SIZE bytes; an interrupted upload goes on from the last chunk the server took.
 */
open class FileSendingPresenter(
        private val presenterConfiguration: AppSchedulers,
        private val networkClient: ApiClientFactory,
        private val appState: AppPreferences,
        private val systemInteractor: DeviceStatus,
        private val databaseInteractor: UnsentDataStore,
        private val connectivityInteractor: ConnectivityInteractor,
        private val filePathInteractor: GalleryFileManager,
        private val androidMetricsInteractor: MetricsReporter?,
        private val logInteractor: LogPresenter,
        private val progressInteractor: ImageBoundsCalculator,
        private val inspectionRepository: InspectionRepository2,
        private val resourceProvider: LocalizedStrings,
        private val rxBus: EventBus
) : BaseDeviceStatus() {

    /**
     * PublishSubject: a subscriber gets only items emitted after it subscribes.
     */
    private val progressSubject = PublishSubject.create<Int>()
    private val errorSubject = PublishSubject.create<Throwable>()
    private val loadedSubject = PublishSubject.create<Boolean>()
    /**
     * A BehaviorSubject replays the latest status to each new subscriber, so a screen opened
     * mid-pass still sees where the pass stands.
     */
    private val statusSubject = BehaviorSubject.create<SendingStatusModel>()
    private var lastSendingStatus: SendingStatusModel? = null
    private var sendingOptions: InspectionsPresenter? = null

    /** The list loader is told to refresh after a pass that sent files. */
    fun setSendingOptions(inspectionsPresenter: InspectionsPresenter) {
        sendingOptions = inspectionsPresenter
    }

    /** Null until the first pass has run. */
    fun getLastSendingStatus(): SendingStatusModel? = lastSendingStatus

    fun getProgressObservable(): PublishSubject<Int> = progressSubject

    fun getErrorObservable(): PublishSubject<Throwable> = errorSubject

    fun inspectionsLoadedSubject(): PublishSubject<Boolean> = loadedSubject

    fun observeSendingStatus(): Observable<SendingStatusModel> = statusSubject

    /** Drops the local copy of the inspection once the server has moved it on and nothing is left to send. */
    fun updateInspectionStatus(inspectionId: Long, status: StatusModel, isLocal: Boolean): Observable<Any> =
            databaseInteractor.removeInspectionIfSent(inspectionId, status, isLocal)

    /** Queues a person document (ownerType "insured" or "owner") for the second pass. */
    fun saveUnSentEntity2(inspectionId: Long, ownerType: String, documentType: String, filePath: String) {
        // The owner, document type and path are kept as JSON in the row. sendFile and localPath
        // parse this JSON back to find the file.
        val meta = Gson().toJson(PersonDocumentModel(ownerType, documentType, filePath))
        // The tenth argument is the chunk size, set here to the file's whole length, so a document
        // is one chunk. File.length() gives 0 for a missing file. The save blocks the caller until
        // the row is written.
        databaseInteractor.saveUnsentFile(UnSentFile(inspectionId, "", "", fileType(), meta, 0, 0, 0,
                filePath, File(filePath).length(), appState.userId, File(filePath).length(), 1, 0))
                .toBlocking().first()
    }

    /**
     * Queues the photo of an instruction; the server gets it in a later pass, so this answers at
     * once with a successful response.
     */
    fun postInstruction(inspectionId: Long, processHash: String, instructionHash: String, index: Int,
                        fromGallery: Boolean, instructionPostModel: InstructionPostModel,
                        fromFrontCamera: Boolean): Observable<ReasonsListResponse> {
        // The gallery and front-camera flags are stored as 1 or 0, and sendFile reads them to pick
        // the upload endpoint. The chunk size equals the photo size, so the photo goes whole.
        val file = UnSentFile(inspectionId, processHash, instructionHash, instructionPhotoType,
                Gson().toJson(instructionPostModel), index, 0, if (fromGallery) 1 else 0,
                instructionPostModel.photoHash, instructionPostModel.size, appState.userId,
                instructionPostModel.size, 1, if (fromFrontCamera) 1 else 0)
        // The success response is built locally once the row is saved. It says nothing about the
        // upload.
        return databaseInteractor.saveUnsentFile(file).map { ReasonsListResponse().apply { success = true } }
    }

    fun sendInstructionStepVideo(inspectionId: Long, processHash: String, instructionHash: String, index: Int,
                                 count: Int, captureResultModel: CaptureResultModel): Observable<Boolean> =
            queueVideo(inspectionId, processHash, instructionHash, index, count, captureResultModel, instructionStepVideoType)

    /**
     * Queued with instructionVideoType, which sendVideo uploads through postBackgroundVideo. Step
     * videos go through postStepVideo.
     */
    fun sendInstructionVideo(inspectionId: Long, processHash: String, instructionHash: String, index: Int,
                             count: Int, captureResultModel: CaptureResultModel): Observable<Boolean> =
            queueVideo(inspectionId, processHash, instructionHash, index, count, captureResultModel, instructionVideoType)

    private fun queueVideo(inspectionId: Long, processHash: String, instructionHash: String, index: Int, count: Int,
                           captureResultModel: CaptureResultModel, type: String): Observable<Boolean> {
        val file = UnSentFile(inspectionId, processHash, instructionHash, type, Gson().toJson(captureResultModel),
                index, 0, if (captureResultModel.fromGallery) 1 else 0, captureResultModel.hash, CHUNK_SIZE,
                appState.userId, captureResultModel.size, 1, if (captureResultModel.cameraType == 1) 1 else 0)
        // This is ceiling division. A 2,500,000-byte video gives (2,500,000 + 1,048,575) /
        // 1,048,576 = 3 chunks, and a 0-byte one still gets 1.
        val totalChunks = Math.max(1L, (captureResultModel.size + CHUNK_SIZE - 1) / CHUNK_SIZE)
        // The chunk record is keyed by the new row's insertedId and starts at chunk 0, so
        // sendVideo begins from the first chunk.
        return databaseInteractor.saveUnsentFile(file)
                .flatMap { databaseInteractor.saveVideoFile(UnSentChunkRequest(it.insertedId(), 0L, totalChunks, count)) }
                .map { true }
    }

    /** The queued file of an instruction step, or null when none is queued under that hash. */
    open fun findFileStatus(processHash: String, fileHash: String): Observable<MediaFileModel?> =
            databaseInteractor.getUnsentFiles(instructionPhotoType, instructionStepVideoType, fileHash)
                    .map { file -> file?.let { MediaFileModel.fromUnSentFile(it) } }

    /**
     * One pass over the queue: person documents when documents is true, every other file
     * otherwise. Stops between files once isAllowed turns false; onFileSending runs before each
     * file. A file that is gone from the disk is dropped from the queue; another failure leaves it
     * for the next pass, except ApiException, which ends the pass.
     */
    fun sendAllUnsentEntities(isAllowed: () -> Boolean, documents: Boolean, onFileSending: () -> Unit): Observable<Boolean> =
            Observable.create { subscriber ->
                try {
                    // The list is read once before the loop, so files queued during the pass wait
                    // for the next one.
                    val files = (if (documents) databaseInteractor.getUnsentFilesOfType()
                    else databaseInteractor.getUnsentFilesNotOfType()).toBlocking().first()
                    var sent = 0
                    for ((position, file) in files.withIndex()) {
                        // isAllowed is checked only between files, so an upload already running
                        // finishes before the pass stops.
                        if (!isAllowed()) break
                        onFileSending()
                        // The position is 1-based: the third of five files reports 3 of 5.
                        publishStatus(SendingStatusModel(SendingStatusModel.statusInProgress, files.size, position + 1,
                                false, if (documents) 1 else 0, file.instructionHash))
                        // sent also counts files dropped because they were missing from disk.
                        if (sendFile(file)) sent++
                    }
                    // All sent shows as done, files left as waiting; an empty queue changes nothing.
                    if (files.isNotEmpty()) publishStatus(SendingStatusModel(if (sent == files.size) SendingStatusModel.statusDone
                    else SendingStatusModel.statusNone, files.size, sent, sent > 0, if (documents) 1 else 0, null))
                    // The list loader is refreshed only when at least one row left the queue.
                    if (sent > 0) sendingOptions?.resetState()
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    // An ApiException from sendFile ends up here. No closing status is published,
                    // so lastSendingStatus keeps the in-progress value of the file that failed.
                    subscriber.onError(e)
                }
            }

    private fun publishStatus(status: SendingStatusModel) {
        lastSendingStatus = status
        statusSubject.onNext(status)
    }

    /** Uploads one file and marks it sent; false when it stays queued. */
    private fun sendFile(file: UnSentFile): Boolean {
        val path = localPath(file)
        // A missing file is reported and marked sent, so later passes don't retry it forever.
        if (!File(path).exists()) {
            androidMetricsInteractor?.reportFileNotExist(file.inspectionId, file.processHash, file.instructionHash)
            markSent(file)
            return true
        }
        try {
            when (file.type) {
                fileType() -> {
                    // A document is posted by its path, not read into bytes here.
                    val document = Gson().fromJson(file.fileMetaJson, PersonDocumentModel::class.java)
                    RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postPersonFile(
                            file.inspectionId, document.ownerType, document.documentType, document.filePath, appState.token))
                            .toBlocking().first()
                }
                instructionPhotoType, instructionFileType -> {
                    // The whole file is read into memory and sent as one part.
                    val parts = filePart(File(path).name, File(path).readBytes())
                    // The gallery flag is checked first, so it wins when both flags are 1.
                    val upload = when {
                        file.fromGallery == 1 -> networkClient.inspectionPhotoGalleryFixing(file.processHash, file.instructionHash, file.multiIndex, 0, 1, parts, appState.token)
                        file.fromFrontCamera == 1 -> networkClient.inspectionPhotoFrontalFixing(file.processHash, file.instructionHash, file.multiIndex, 0, 1, parts, appState.token)
                        else -> networkClient.inspectionPhotoFixing(file.processHash, file.instructionHash, file.multiIndex, 0, 1, parts, appState.token)
                    }
                    RetryTransformer<ReasonsListResponse>().applyRetry(upload).toBlocking().first()
                }
                else -> sendVideo(file, path)
            }
        } catch (e: Exception) {
            // An ApiException is rethrown to end the whole pass. Any other error is logged, and
            // the row keeps its isSent value, so the next pass retries it.
            if (e is ApiException) throw e
            androidMetricsInteractor?.reportSendingFileProblem(file.inspectionId, file.processHash, file.instructionHash)
            logInteractor.logEvent("FILE_SENDING_ERROR", mapOf("instructionHash" to (file.instructionHash ?: ""), "error" to e.toString()))
            return false
        }
        // The row is marked only after the upload returned, so a crash mid-upload leaves it
        // queued.
        markSent(file)
        return true
    }

    /** Sends the chunks not yet taken, saving the position after each one. */
    private fun sendVideo(file: UnSentFile, path: String) {
        val chunks = databaseInteractor.getUnsentVideoFiles(file.id).toBlocking().first()
                ?: UnSentChunkRequest(file.id, 0L, 1L, 0)
        RandomAccessFile(path, "r").use { input ->
            var chunk = chunks.currentChunk
            while (chunk < chunks.totalChunks) {
                // With a 1,048,576-byte chunk size and a 2,500,000-byte file, chunk 2 reads
                // min(1,048,576, 2,500,000 − 2,097,152) = 402,848 bytes. coerceAtLeast(0) stops a
                // file shorter than the saved position from giving a negative array size.
                val bytes = ByteArray(Math.min(file.chunkSize, input.length() - chunk * file.chunkSize).toInt().coerceAtLeast(0))
                input.seek(chunk * file.chunkSize)
                input.readFully(bytes)
                val parts = filePart(File(path).name, bytes)
                val upload = if (file.type == instructionVideoType)
                    networkClient.postBackgroundVideo(file.processHash, file.instructionHash, file.multiIndex, chunks.videoIndex,
                            chunk.toInt(), chunks.totalChunks.toInt(), parts, appState.token)
                else
                    networkClient.postStepVideo(file.inspectionId, file.processHash, file.instructionHash, file.multiIndex,
                            chunks.videoIndex, chunk.toInt(), chunks.totalChunks.toInt(), parts, appState.token)
                // A failed chunk throws out of the loop, and the position saved for earlier chunks
                // is kept.
                RetryTransformer<ReasonsListResponse>().applyRetry(upload).toBlocking().first()
                chunk++
                chunks.currentChunk = chunk
                // The position is saved only after the server took the chunk. The next pass
                // resumes from that chunk and re-sends at most the one that failed.
                databaseInteractor.saveVideoFile(chunks).toBlocking().first()
                // Each sent chunk also adds a chunk-file row with the new position and the total.
                databaseInteractor.saveChunkFile(UnSentChunkFileEntity(null, file.id, chunk, chunks.totalChunks)).toBlocking().first()
            }
        }
    }

    private fun markSent(file: UnSentFile) {
        // The row is kept and flagged, not deleted.
        file.isSent = 1
        databaseInteractor.saveUnsentFile(file).toBlocking().first()
    }

    /**
     * A document's path comes from its JSON. Other files use MediaFileModel's hiResUrl, falling
     * back to the captured path in the meta JSON when that is null.
     */
    private fun localPath(file: UnSentFile): String =
            if (file.type == fileType()) Gson().fromJson(file.fileMetaJson, PersonDocumentModel::class.java).filePath
            else MediaFileModel.fromUnSentFile(file)?.hiResUrl
                    ?: Gson().fromJson(file.fileMetaJson, CaptureResultModel::class.java).path

    private fun filePart(fileName: String, bytes: ByteArray): Map<String, RequestBody> =
            mapOf("file\"; filename=\"$fileName\"" to RequestBody.create(MediaType.parse("multipart/form-data"), bytes))

    companion object {
        // 1,048,576 bytes. It applies only to newly queued videos; sendVideo reads each row's
        // stored chunkSize.
        private const val CHUNK_SIZE = 1024L * 1024L

        val instructionPhotoType = MediaFileModel.instructionPhotoType
        val instructionFileType = MediaFileModel.instructionFileType
        val instructionStepVideoType = MediaFileModel.instructionStepVideoType
        // Stored in each queued row's type. If renamed, rows queued earlier fall through to
        // sendVideo's postStepVideo branch.
        val instructionVideoType = "instruction_video"

        /** The type of person documents, sent in the second pass. */
        fun fileType() = "person_document"
    }
}
