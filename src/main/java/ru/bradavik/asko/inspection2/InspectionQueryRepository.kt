/*
 * Persists inspection actions as queued request rows and reads that queue back. Most save methods
 * serialize a request model with Gson into queryJsonData and insert an
 * InspectionProcessNetworkQuery row through the StorIO repository, tagged by a queryType string
 * and stamped with the current user id from AppPreferences. Sensor data goes to a Realm
 * OfflineQueryEntity table instead. The getUnsent methods read rows still flagged isSent = 0 and
 * pass each to the QueryProvider, together with this repository, to build StepQuery objects.
 * saveProcessQuery and saveProcessMeta then write a row back with isSent = 1, while the lookup
 * methods decode the stored JSON to recover file hashes, process arguments and ids.
 */
package ru.bradavik.asko.inspection2

import android.util.Log
import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.Observable
import ru.bradavik.asko.data.RealmProvider
import ru.bradavik.asko.inspection.query.factory.QueryProvider
import ru.bradavik.asko.inspection.query.factory.StepQuery
import ru.bradavik.asko.model.BackgroundVideoFileNetworkRequest
import ru.bradavik.asko.model.CaptureResultModel
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.MetaNetworkRequest
import ru.bradavik.asko.model.NewProcessNetworkRequest
import ru.bradavik.asko.model.NextInstructionAfterMultiStepNetworkQuery
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.PhoneStateRequest
import ru.bradavik.asko.model.SensorModel
import ru.bradavik.asko.model.UnSentFileNetworkRequest
import ru.bradavik.asko.model.VideoInstructionMetaNetworkRequest
import ru.bradavik.asko.model.VideoInstructionNetworkRequest
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.offline.OfflineQueryEntity
import ru.bradavik.asko.preferences.AppPreferences

/**
 * Every queued row written here stores the caller's countQueries in the api_version column and
 * appState.userId as its owner, so the unsent readers only return rows for the user current at
 * read time.
 */
class InspectionQueryRepository(
    private val dbClient: StorIoRepository,
    private val inspectionNetworkQueryRepository: InspectionRepository,
    private val networkQueryExecutorFactory: QueryProvider,
    private val appState: AppPreferences
) {

    /**
     * Queues a "video_step_meta" row whose file_size is the capture size. getUnsentFileModels and
     * getQueuedInstructionHashes later match this row through captureResultModel.hash inside the
     * JSON.
     */
    fun saveVideoStepMeta(
        innerInspectionId: Long, innerProcessHash: String, innerInstructionHash: String, multiIndex: Int,
        videoIndex: Int, captureResultModel: CaptureResultModel, ghostModel: GhostModel, phoneStateModel: PhoneStateModel,
        countQueries: Int, offlineMoment: String
    ): Observable<PutResult> {
        val videoStepMetaRequestModel =
            VideoInstructionMetaNetworkRequest(
                innerInstructionHash, multiIndex, videoIndex, captureResultModel, phoneStateModel, ghostModel
            )

        val requestJson = Gson().toJson(videoStepMetaRequestModel)

        return dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = "video_step_meta",
            queryJsonData = requestJson,
            user_id = appState.userId,
            api_version = countQueries,
            offlineMoment = offlineMoment,
            file_size = captureResultModel.size
        ))
    }

    /**
     * Carries no process hash and no JSON payload, so the row is identified only by its inspection
     * id, user, type and the count value.
     */
    fun hideStepHint(innerInspectionId: Long, countQueries: Int): Observable<PutResult> {
        return dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = "",
            queryType = "hide_step_hint",
            queryJsonData = "",
            user_id = appState.userId,
            api_version = countQueries
        ))
    }

    /**
     * Emits true when any unsent "new_process" row of the current user for this inspection decodes
     * to the given processType. No matching rows give an empty list, and any() over it gives
     * false.
     */
    fun hasNewProcessQuery(innerInspectionId: Long, processType: String): Observable<Boolean> {
        val rawQuery =
            "SELECT * FROM InspectionProcessNetworkQuery WHERE userId = ? AND queryType = ? AND isSent = 0 AND innerInspectionId = ?"

        return dbClient.getList(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            appState.userId,
            "new_process",
            innerInspectionId
        ).map { entities ->
            entities.map {
                // Each row is decoded as a NewProcessNetworkRequest, because only "new_process"
                // rows reach this map.
                Gson().fromJson(
                    it.queryJsonData, NewProcessNetworkRequest::class.java
                )
            }.any { it.processType == processType }
        }
    }

    /**
     * Looks through every queued media row of one process, regardless of isSent, and emits a
     * MediaFileModel for the first row whose media hash equals fileHash, or null when none does.
     */
    fun getUnsentFileModels(innerProcessHash: String, fileHash: String): Observable<MediaFileModel?> {
        val rawQuery =
            "SELECT * FROM InspectionProcessNetworkQuery WHERE queryType IN (?, ?, ?, ?) AND innerProcessHash = ?"

        return dbClient.getList(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            "unsent_file",
            "video_step",
            "file_step",
            "video_step_meta",
            innerProcessHash
        ).filter {
            it != null
        }.map {
            // Set at most once. The labeled run block exists so that return@loop can leave forEach
            // early, which a plain return inside the lambda cannot do.
            var foundedItem: MediaFileModel? = null

            // Stops at the first query whose file hash matches
            run loop@{
                it.forEach {
                    var filePhotoHash = ""
                    var itemTmp: MediaFileModel? = null
                    // The four branches mirror the four types in the SQL. Photo and PDF rows share
                    // UnSentFileNetworkRequest and take their hash from photoHash, while both
                    // video types take it from captureResultModel.hash.
                    if (it.queryType == "unsent_file") {
                        val unsentFileRequest = Gson().fromJson(it.queryJsonData, UnSentFileNetworkRequest::class.java)
                        filePhotoHash = unsentFileRequest.instructionPostModel.photoHash
                        itemTmp = MediaFileModel(
                            MediaFileModel.photoType,
                            unsentFileRequest.instructionPostModel.filePath,
                            unsentFileRequest.instructionPostModel.filePath,
                            unsentFileRequest.instructionHash
                        )
                    } else if (it.queryType == "file_step") {
                        val fileStepRequest = Gson().fromJson(it.queryJsonData, UnSentFileNetworkRequest::class.java)
                        filePhotoHash = fileStepRequest.instructionPostModel.photoHash
                        itemTmp = MediaFileModel(
                            MediaFileModel.fileType,
                            fileStepRequest.instructionPostModel.filePath,
                            fileStepRequest.instructionPostModel.filePath,
                            fileStepRequest.instructionHash
                        )
                    } else if (it.queryType == "video_step") {
                        val videoStepRequest = Gson().fromJson(it.queryJsonData, VideoInstructionNetworkRequest::class.java)
                        filePhotoHash = videoStepRequest.captureResultModel.hash
                        // Video entries pass the capture path only as hiResUrl, while photo and
                        // file entries pass filePath in both path slots.
                        itemTmp = MediaFileModel(
                            MediaFileModel.videoType,
                            "",
                            hiResUrl = videoStepRequest.captureResultModel.path,
                            stepHash = videoStepRequest.instructionHash
                        )
                    } else if (it.queryType == "video_step_meta") {
                        val videoStepMetaRequest = Gson().fromJson(it.queryJsonData, VideoInstructionMetaNetworkRequest::class.java)
                        filePhotoHash = videoStepMetaRequest.captureResultModel.hash
                        itemTmp = MediaFileModel(
                            MediaFileModel.videoType,
                            "",
                            hiResUrl = videoStepMetaRequest.captureResultModel.path,
                            stepHash = videoStepMetaRequest.instructionHash
                        )
                    }

                    // For example, with fileHash "b" and rows hashed "a", "b", "b", the second row
                    // is returned and the third is never decoded. If nothing matches, foundedItem
                    // stays null and null is emitted.
                    if (filePhotoHash == fileHash) {
                        foundedItem = itemTmp
                        return@loop
                    }
                }
            }
            foundedItem
        }
    }

    /**
     * Resolves a queued query row to the inspectionId of the Inspection row it points to through
     * innerInspectionId. It emits 0 when the join finds nothing.
     */
    fun getInspectionIdByQueryId(queryId: Long): Observable<Long> {
        val rawQuery =
            "SELECT inspection.* FROM InspectionProcessNetworkQuery as inspectionProcessNetworkQuery INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessNetworkQuery.innerInspectionId WHERE inspectionProcessNetworkQuery.id = ?"

        return dbClient.get(
            rawQuery,
            Inspection::class.java,
            queryId
        ).map {
            it?.inspectionId ?: 0
        }
    }

    /**
     * Same join as getInspectionIdByQueryId, but against the meta query table. A missing row also
     * maps to 0.
     */
    fun getInspectionIdByMetaQueryId(metaQueryId: Long): Observable<Long> {
        val rawQuery =
            "SELECT inspection.* FROM InspectionProcessMetaNetworkQuery as inspectionProcessMetaNetworkQuery INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessMetaNetworkQuery.innerInspectionId WHERE inspectionProcessMetaNetworkQuery.id = ?"

        return dbClient.get(
            rawQuery,
            Inspection::class.java,
            metaQueryId
        ).map {
            it?.inspectionId ?: 0
        }
    }

    /**
     * Maps a local process hash to the stored processHash, or to null when no InspectionProcess
     * row exists or the column is null.
     */
    fun getProcessHash(innerProcessHash: String): Observable<String?> {
        val rawQuery = "SELECT * FROM InspectionProcess WHERE innerProcessHash = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessEntity::class.java,
            innerProcessHash
        ).map {
            it?.processHash
        }
    }

    /**
     * Looks up by local row id. It emits 0 both when the row is missing and when processId is
     * null.
     */
    fun getProcessId(id: Long): Observable<Long> {
        val rawQuery = "SELECT * FROM InspectionProcess WHERE id = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessEntity::class.java,
            id
        ).map {
            it?.processId ?: 0
        }
    }

    /**
     * Returns the hashes array sent with the "new_process" request of one process within one
     * inspection. With no row, queryJsonData is null, Gson returns null, and the safe calls give
     * null.
     */
    fun getNewProcessQueryHashes(innerInspectionId: Long, innerProcessHash: String): Observable<List<String>?> {
        val rawQuery = "SELECT * FROM InspectionProcessNetworkQuery WHERE innerInspectionId = ? AND innerProcessHash = ? AND queryType = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            innerInspectionId,
            innerProcessHash,
            "new_process"
        ).map {
            val newProcessNetworkRequest = Gson().fromJson(
                it?.queryJsonData,
                NewProcessNetworkRequest::class.java
            )

            newProcessNetworkRequest?.hashes?.toList()
        }
    }

    /**
     * Same decoding as getNewProcessQueryHashes, but without the inspection filter, so only the
     * local process hash selects the row.
     */
    fun getNewProcessArgs(innerProcessHash: String): Observable<List<String>?> {
        val rawQuery = "SELECT * FROM InspectionProcessNetworkQuery WHERE innerProcessHash = ? AND queryType = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            innerProcessHash,
            "new_process"
        ).map {
            val newProcessNetworkRequest = Gson().fromJson(
                it?.queryJsonData,
                NewProcessNetworkRequest::class.java
            )

            newProcessNetworkRequest?.hashes?.toList()
        }
    }

    /**
     * Lists the media hashes queued for one instruction of a process. For example, rows (i1, m1),
     * (i2, m2), (i1, m3) with instructionHash i1 give [m1, m3].
     */
    fun getQueuedInstructionHashes(processHash: String, instructionHash: String): Observable<List<String>> {
        val rawQuery =
            "SELECT * FROM InspectionProcessNetworkQuery WHERE queryType IN (?, ?, ?, ?) AND innerProcessHash = ?"

        return dbClient.getList(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            "unsent_file",
            "file_step",
            "video_step",
            "video_step_meta",
            processHash
        ).map {
            // Each row becomes a pair of instruction hash and media hash, using the same field
            // choice per type as getUnsentFileModels.
            it.map {
                if (it.queryType == "unsent_file") {
                    val unsentFileRequest = Gson().fromJson(it.queryJsonData, UnSentFileNetworkRequest::class.java)
                    Pair(unsentFileRequest.instructionHash, unsentFileRequest.instructionPostModel.photoHash)
                } else if (it.queryType == "file_step") {
                    val fileStepRequest = Gson().fromJson(it.queryJsonData, UnSentFileNetworkRequest::class.java)
                    Pair(fileStepRequest.instructionHash, fileStepRequest.instructionPostModel.photoHash)
                } else if (it.queryType == "video_step") {
                    val videoStepRequest = Gson().fromJson(it.queryJsonData, VideoInstructionNetworkRequest::class.java)
                    Pair(videoStepRequest.instructionHash, videoStepRequest.captureResultModel.hash)
                } else if (it.queryType == "video_step_meta") {
                    val videoStepMetaRequest = Gson().fromJson(it.queryJsonData, VideoInstructionMetaNetworkRequest::class.java)
                    Pair(videoStepMetaRequest.instructionHash, videoStepMetaRequest.captureResultModel.hash)
                } else {
                    // A type outside the four yields null, and filterNotNull drops it before the
                    // instruction filter.
                    null
                }
            }.filterNotNull().filter { it.first == instructionHash }.map { it.second }
        }
    }

    /**
     * Builds StepQuery objects from the current user's unsent meta rows. Rows for which metaStep
     * returns null are dropped by mapNotNull.
     */
    fun getUnsentProcessMetas(): Observable<List<StepQuery>> {
        val rawQuery = "SELECT * FROM InspectionProcessMetaNetworkQuery WHERE isSent = 0 AND userId = ?"

        return dbClient.getList(
            rawQuery,
            InspectionProcessMetaNetworkQueryEntity::class.java,
            appState.userId
        ).take(1).map {
            it.mapNotNull {
                networkQueryExecutorFactory.metaStep(it, this)
            }
        }
    }

    /**
     * Runs when subscribed, synchronously on the subscribing thread: it opens a Realm, converts
     * the unsent OfflineQueryEntity rows, closes the Realm, then emits one list and completes.
     */
    fun getUnsentProcessMetasFromRealm(): Observable<List<StepQuery>> {
        return Observable.create<List<StepQuery>> { subscriber ->
            val realm = RealmProvider.createRealm()

            val unsentItems = realm.where(OfflineQueryEntity::class.java)
            // equalTo adds the condition to the same query object, so the following findAll
            // returns only rows with isSent 0.
            unsentItems.equalTo("isSent", 0)

            val entities = unsentItems.findAll().map {
                // Copies the Realm row into the meta entity shape. The fourth argument is an empty
                // string, and two later positions get the constants 1 and 0 rather than values
                // from the Realm row.
                InspectionProcessMetaNetworkQueryEntity(
                    it.recordIdValue,
                    it.createdAtValue,
                    it.innerProcessHashValue,
                    "",
                    it.queryJsonDataValue,
                    it.offlineMomentValue,
                    1,
                    0,
                    it.retryCountValue,
                    it.typeValue
                )
            }.map {
                networkQueryExecutorFactory.processMetaStep(it, this@InspectionQueryRepository)
            }

            // Closed only after every row has been copied into plain entities, because managed
            // Realm objects cannot be read once their Realm is closed.
            realm.close()

            subscriber.onNext(entities)
            subscriber.onCompleted()
        }
    }

    /**
     * Same snapshot pattern as getUnsentProcessMetas for the main queue table, also passing the
     * InspectionRepository to processStep.
     */
    fun getUnsentProcessQueries(): Observable<List<StepQuery>> {
        val rawQuery = "SELECT * FROM InspectionProcessNetworkQuery WHERE isSent = 0 AND userId = ?"

        return dbClient.getList(
            rawQuery,
            InspectionProcessNetworkQuery::class.java,
            appState.userId
        ).take(1).map {
            it.mapNotNull {
                networkQueryExecutorFactory.processStep(it, inspectionNetworkQueryRepository, this)
            }
        }
    }

    /**
     * True only when a local Inspection row with this id exists.
     */
    fun hasInspection(innerInspectionId: Long): Observable<Boolean> {
        val rawQuery = "SELECT * FROM Inspection WHERE id = ?"

        return dbClient.get(
            rawQuery,
            Inspection::class.java,
            innerInspectionId
        ).map {
            it != null
        }
    }

    /**
     * Mutates the caller's entity before the put, so the object reports isSent = 1 even if the
     * write later fails. Once stored, the row no longer matches the isSent = 0 readers.
     */
    fun saveProcessMeta(inspectionProcessMetaNetworkQueryEntity: InspectionProcessMetaNetworkQueryEntity): Observable<PutResult> {
        inspectionProcessMetaNetworkQueryEntity.isSent = 1
        return dbClient.put(inspectionProcessMetaNetworkQueryEntity)
    }

    /**
     * Same marking as saveProcessMeta, for rows read by getUnsentProcessQueries.
     */
    fun saveProcessQuery(inspectionProcessNetworkQueryEntity: InspectionProcessNetworkQuery): Observable<PutResult> {
        inspectionProcessNetworkQueryEntity.isSent = 1
        return dbClient.put(inspectionProcessNetworkQueryEntity)
    }

    /**
     * False both when the process row is missing and when processIsCompleted is anything other
     * than 1.
     */
    fun isProcessCompleted(innerInspectionId: Long, innerProcessHash: String): Observable<Boolean> {
        val rawQuery = "SELECT * FROM InspectionProcess WHERE innerInspectionId = ? AND innerProcessHash = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessEntity::class.java,
            innerInspectionId,
            innerProcessHash
        ).map {
            it != null && it.processIsCompleted == 1
        }
    }

    /**
     * The JSON payload carries only the phone state, wrapped in PhoneStateRequest.
     */
    fun saveResetProcess(
        innerInspectionId: Long,
        processHash: String,
        phoneStateModel: PhoneStateModel,
        countQueries: Int
    ): Observable<PutResult> {
        return dbClient.put(
            InspectionProcessNetworkQuery.create(
                inspection_id = innerInspectionId,
                innerProcessHash = processHash,
                queryType = "reset_process",
                queryJsonData = Gson().toJson(
                    PhoneStateRequest(
                        phoneStateModel = phoneStateModel
                    )
                ),
                user_id = appState.userId,
                api_version = countQueries
            )
        )
    }

    /**
     * Stored as "background_video_meta", a type that getUnsentFileModels and
     * getQueuedInstructionHashes do not select, so these rows never appear in their results.
     */
    fun saveBackgroundVideoMeta(
        innerInspectionId: Long, innerProcessHash: String, instructionHash: String, multiIndex: Int, videoIndex: Int,
        captureResultModel: CaptureResultModel, ghostModel: GhostModel, countQueries: Int, offlineMoment: String
    ): Observable<PutResult> {
        val backgroundVideoFileNetworkRequest = BackgroundVideoFileNetworkRequest(
            instructionHash,
            multiIndex,
            videoIndex,
            captureResultModel,
            ghostModel
        )
        return dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = "background_video_meta",
            queryJsonData = Gson().toJson(backgroundVideoFileNetworkRequest),
            user_id = appState.userId,
            api_version = countQueries,
            offlineMoment = offlineMoment,
            file_size = captureResultModel.size
        ))
    }

    /**
     * Reads the process row by its local hash, sets the processHash and processId fields on it,
     * then writes the same entity back. The read and the write both happen only when the result is
     * subscribed.
     */
    fun updateProcessHash(innerProcessHash: String, hash: String, processId: Long): Observable<PutResult> {
        val rawQuery =
            "SELECT inspectionProcess.* FROM InspectionProcess AS inspectionProcess WHERE inspectionProcess.innerProcessHash = ?"

        return dbClient.get(
            rawQuery,
            InspectionProcessEntity::class.java,
            innerProcessHash
        ).map {
            it?.processHash = hash
            it?.processId = processId

            it
        }.flatMap {
            dbClient.put(it)
        }
    }

    /**
     * Queues the instruction hash and phone state under "next_instruction_after_multi".
     */
    fun saveNextInstructionAfterMulti(
        innerInspectionId: Long, innerProcessHash: String, instructionHash: String, phoneStateModel: PhoneStateModel,
        countQueries: Int
    ): Observable<PutResult> {
        val nextInstructionAfterMultiStepNetworkQuery =
            NextInstructionAfterMultiStepNetworkQuery(instructionHash, phoneStateModel)

        val requestJson = Gson().toJson(nextInstructionAfterMultiStepNetworkQuery)

        return dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = "next_instruction_after_multi",
            queryJsonData = requestJson,
            user_id = appState.userId,
            api_version = countQueries
        ))
    }

    /**
     * Unlike the other save methods, this one writes to Realm immediately when called, not on
     * subscription. The returned Observable just reports true after the commit has finished.
     */
    fun saveSensorData(
        innerInspectionId: Long, innerProcessHash: String, latLon: LatLon, accelerometerData: List<SensorModel>,
        magneticData: List<SensorModel>, pressureData: List<SensorModel>, lightData: List<SensorModel>,
        ghostModel: GhostModel, countQueries: Int, offlineMoment: String
    ): Observable<Boolean> {
        val inspectionDataRequestModel = MetaNetworkRequest(
            latLon, accelerometerData, magneticData, pressureData, lightData,
            ghostModel
        )

        val requestJson = Gson().toJson(inspectionDataRequestModel)

        val realm = RealmProvider.createRealm()
        realm.beginTransaction()

        // The new primary key is the current maximum plus one. For example, a max of 7 gives 8,
        // and an empty table gives null, which falls back to 0 and yields 1. The read happens
        // inside the transaction, before createObject.
        var lastNonNullableId = realm.where(OfflineQueryEntity::class.java)
            .max("id")?.toInt() ?: 0

        val entity = realm.createObject(OfflineQueryEntity::class.java, ++lastNonNullableId)
        entity.populate(innerInspectionId, innerProcessHash, requestJson, offlineMoment, 0, appState.userId, countQueries, 1)

        realm.commitTransaction()
        realm.close()

        // Called after commit and close, so anything reacting to the notification can already see
        // the new row.
        RealmProvider.notifyChanged()

        return Observable.just(true)
    }

    /**
     * hashes may be null. In that case getNewProcessQueryHashes and getNewProcessArgs later return
     * null for this process.
     */
    fun saveNewProcess(
        innerInspectionId: Long,
        innerProcessHash: String,
        hashes: Array<String>?,
        processType: String,
        processDataModel: ProcessDataModel?,
        phoneStateModel: PhoneStateModel,
        countQueries: Int
    ): Observable<PutResult> {
        val newProcessNetworkRequest = NewProcessNetworkRequest(
            hashes = hashes,
            processType = processType,
            processDataModel = processDataModel,
            phoneStateModel = phoneStateModel
        )

        val entity = InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = "new_process",
            queryJsonData = Gson().toJson(newProcessNetworkRequest),
            user_id = appState.userId,
            api_version = countQueries
        )

        return dbClient.put(entity)
    }

    /**
     * Serializes the photo or file request and performs the insert eagerly on the calling thread.
     * It then wraps the finished PutResult in Observable.just.
     */
    fun saveFileStep(
        innerInspectionId: Long, innerProcessHash: String, instructionHash: String, multiIndex: Int,
        isFromFrontCamera: Boolean, isFromGallery: Boolean, instructionPostModel: InstructionPostModel,
        ghostModel: GhostModel, phoneStateModel: PhoneStateModel, countQueries: Int, offlineMoment: String
    ): Observable<PutResult> {

        Log.d("-->jdoe","start convert json")
        val unSentFileRequest =
            UnSentFileNetworkRequest(
                instructionHash = instructionHash,
                multiIndex = multiIndex,
                fromFrontCamera = isFromFrontCamera,
                fromGallery = isFromGallery,
                instructionPostModel = instructionPostModel,
                ghostModel = ghostModel,
                phoneStateModel = phoneStateModel
            )

        val json = Gson().toJson(unSentFileRequest)

        Log.d("-->jdoe","end convert json")

        // For example, "scan.pdf" goes to "file_step" and "photo.jpg" goes to "unsent_file". The
        // check is case-sensitive, so "SCAN.PDF" goes to "unsent_file".
        val queue = if (instructionPostModel.filePath.endsWith(".pdf")) "file_step" else "unsent_file" // Проверка на расширение

        // toBlocking().first() waits for the put to emit, so the row exists before this method
        // returns. An error from the put is thrown here rather than delivered through the returned
        // Observable.
        val result = dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = queue,
            queryJsonData = json,
            user_id = appState.userId,
            api_version = countQueries,
            offlineMoment = offlineMoment,
            file_size = instructionPostModel.size
        )).toBlocking().first() as PutResult

        Log.d("-->jdoe","end save entity")
        return Observable.just(result)
    }

    /**
     * Queues a "video_step" row. Here the request model takes ghostModel before phoneStateModel,
     * the reverse of the order used for VideoInstructionMetaNetworkRequest in saveVideoStepMeta.
     */
    fun saveVideoStep(
        innerInspectionId: Long,
        innerProcessHash: String,
        innerInstructionHash: String,
        multiIndex: Int,
        videoIndex: Int,
        captureResultModel: CaptureResultModel,
        ghostModel: GhostModel,
        countQueries: Int,
        offlineMoment: String,
        phoneStateModel: PhoneStateModel
    ): Observable<PutResult> {
        val videoStepRequestModel =
            VideoInstructionNetworkRequest(
                innerInstructionHash, multiIndex, videoIndex, captureResultModel, ghostModel, phoneStateModel
            )

        val requestJson = Gson().toJson(videoStepRequestModel)

        return dbClient.put(InspectionProcessNetworkQuery.create(
            inspection_id = innerInspectionId,
            innerProcessHash = innerProcessHash,
            queryType = "video_step",
            queryJsonData = requestJson,
            user_id = appState.userId,
            api_version = countQueries,
            offlineMoment = offlineMoment,
            file_size = captureResultModel.size
        ))
    }
}
