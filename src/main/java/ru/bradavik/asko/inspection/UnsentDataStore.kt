/*
 * Tracks data queued for upload: unsent files, their chunk and video records, and the network
 * query rows of inspections, processes and process meta, kept in SQLite through dbClient, plus
 * legacy OfflineQueryEntity rows in Realm. Most methods return lazy Observables, and the counting
 * methods run two or three queries and zip them into a QueryResult whose first argument is the
 * sent or current figure and whose second is the total. resetInProgressFlags clears in-progress
 * flags on sent rows in three SQLite tables and, through setLegacyFlagValue, in Realm.
 * removeInspectionIfSent asks inspectionRepository whether anything is still unsent before
 * deleting an inspection's rows and, through removeFilesForProcesses, the on-disk files of fully
 * sent processes. Several steps call toBlocking inside operators, so they block whatever thread
 * subscribes.
 */
package ru.bradavik.asko.inspection

import android.database.Cursor
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.model.QueryResult
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.data.RealmProvider
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.entity.UnSentChunkFileEntity
import ru.bradavik.asko.entity.UnSentChunkRequest
import ru.bradavik.asko.entity.UnSentFile
import ru.bradavik.asko.offline.OfflineQueryEntity
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable
import java.io.File

/**
 * appState supplies the userId that scopes the progress, size, count and unsent-file list queries
 * below.
 */
class UnsentDataStore(
    private val dbClient: StorIoRepository,
    private val inspectionRepository: InspectionRepository2,
    rxBus: EventBus,
    private val appState: AppPreferences
) {

    /**
     * Removes a file from disk if it is present. Any exception is printed and swallowed, so one
     * bad path never stops the caller's loop, and the Boolean returned by delete is not checked.
     */
    private fun deleteFile(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (ingored: Exception) {
            ingored.printStackTrace()
        }
    }

    /**
     * For each process hash, marks the matching InspectionProcess row as sent, then deletes every
     * UnSentFile row for that hash together with the hi-res and normal media files behind it. Each
     * database call is forced with toBlocking().first(), so the whole method runs synchronously on
     * the calling thread; removeInspectionIfSent calls it inside map with only the hashes whose
     * files are all sent.
     */
    private fun removeFilesForProcesses(processHashes: List<String>) {
        processHashes.forEach { processHash ->
            val processEntityApi = dbClient.get("SELECT * FROM InspectionProcess WHERE processHash = ?",
                    InspectionProcessEntity::class.java,
                    processHash
            )

            // Blocks until the first emission, which is the single process row or null.
            val processEntity = processEntityApi.toBlocking().first()
            // get can give null when no process has this hash; the flag update is skipped then.
            processEntity?.let {
                // The put is forced with toBlocking, so the flag is written before any of the
                // process's files are handled.
                it.isSent = 1
                dbClient.put(it).toBlocking().first()
            }

            val unsentFilesApi = dbClient.getList("SELECT * FROM UnSentFile WHERE processHash = ?",
                    UnSentFile::class.java,
                    processHash
            )

            // An empty list for a hash means the loop body never runs, and only the process flag
            // changes.
            val unsentFiles = unsentFilesApi.toBlocking().first()
            for (unsentFile in unsentFiles) {
                // fromUnSentFile may yield null; then no disk file is touched, but the row below
                // is still deleted.
                MediaFileModel.fromUnSentFile(unsentFile)?.let {
                    deleteFile(it.hiResUrl)
                    deleteFile(it.url)
                }

                // The row delete blocks per file. An error here is rethrown by
                // toBlocking().first(), which stops the remaining files and hashes, and earlier
                // puts and deletes stay as they are.
                dbClient.delete(unsentFile).toBlocking().first()
            }
        }
    }

    /**
     * Thin pass-through that hands back the Observable from dbClient.delete without adding any
     * work.
     */
    fun delete(entity: Any): Observable<DeleteResult> {
        return dbClient.delete(entity)
    }

    /**
     * Clears useInProgress on sent rows of UnSentFile, InspectionNetworkQuery and
     * InspectionProcessNetworkQuery, and updates matching Realm OfflineQueryEntity rows with
     * setLegacyFlagValue(0). It emits true once all four sources have emitted.
     */
    fun resetInProgressFlags(): Observable<Boolean> {
        val unsentFileFlagRemover = dbClient.getList("SELECT * FROM UnSentFile WHERE isSent = 1 AND useInProgress = 1",
                UnSentFile::class.java).flatMap {
                    // Each row is changed in memory and then put back, and toList waits for all
                    // the puts. onErrorReturn ends the branch with true instead of an error when a
                    // put fails. For an empty result, from emits nothing and toList gives an empty
                    // list, so the branch still emits true.
                    Observable.from(it).flatMap {
                        it.useInProgress = 0
                        dbClient.put(it)
                    }.toList().map { true }.onErrorReturn { true }
                }
        val inspectionNetworkQueryFlagRemover = dbClient.getList("SELECT * FROM InspectionNetworkQuery WHERE isSent = 1 AND useInProgress = 1",
                InspectionNetworkQueryEntity::class.java).flatMap {
                    Observable.from(it).flatMap {
                        it.useInProgress = 0
                        dbClient.put(it)
                    }.toList().map { true }.onErrorReturn { true }
                }
        val inspectionProcessQueryFlagRemover = dbClient.getList("SELECT * FROM InspectionProcessNetworkQuery WHERE isSent = 1 AND useInProgress = 1",
                InspectionProcessNetworkQuery::class.java).flatMap {
                    Observable.from(it).flatMap {
                        it.useInProgress = 0
                        dbClient.put(it)
                    }.toList().map { true }.onErrorReturn { true }
                }
        // Realm is read and written inside create, so the work runs on each subscription, on the
        // subscribing thread.
        val legacyQueryFlagRemover =  Observable.create<Boolean> {
                    val realm = RealmProvider.getSingleInstance()
                    val legacyQueries = realm.where(OfflineQueryEntity::class.java)
                            .equalTo("isSent", 1)
                            .equalTo("useInProgress", 1)
                            .findAll().toList()

                    // The transaction is opened only when there are rows to change. For example,
                    // zero matches skips both begin and commit and goes straight to close.
                    val hasDataToCommit = legacyQueries.size > 0
                    if (hasDataToCommit) realm.beginTransaction()
                    // Each matched entity is changed inside the open transaction.
                    legacyQueries.forEach { it.setLegacyFlagValue(0) }
                    if (hasDataToCommit) {
                        realm.commitTransaction()
                        // releaseInstance is called only on the commit path, while close below
                        // runs in both cases.
                        RealmProvider.releaseInstance()
                    }

                    realm.close()
                    it.onNext(true)
                    it.onCompleted()
                }

        // zip takes one value from each of the four removers, discards them and emits a single
        // true. An error from a query itself, or from the Realm block, is not caught here and
        // fails the whole result.
        return Observable.zip(unsentFileFlagRemover, inspectionNetworkQueryFlagRemover, inspectionProcessQueryFlagRemover, legacyQueryFlagRemover) { b1, b2, b3, b4 -> true }
    }

    /**
     * Finds one UnSentFile with the given fileHash whose type equals either of the two given
     * types.
     */
    fun getUnsentFiles(type: String, type1: String, fileHash: String): Observable<UnSentFile> {
        return dbClient.get("SELECT * FROM UnSentFile WHERE type IN (?, ?) AND fileHash = ?",
                UnSentFile::class.java, type, type1, fileHash)
    }


    /**
     * Counts legacy Realm rows for the processes joined to an existing Inspection row. count1 is
     * all in-progress rows and count2 is those rows that are also sent, giving QueryResult(sent,
     * inProgress).
     */
    fun getProcesses(): Observable<QueryResult> {
        val innerFileProcesses = dbClient.getList(
                "SELECT inspectionProcess.* FROM Inspection AS inspection INNER JOIN InspectionProcess AS inspectionProcess ON inspection.id = inspectionProcess.innerInspectionId",
                InspectionProcessEntity::class.java)

        return innerFileProcesses.map {
            // The ids and hashes are matched as two independent IN lists. A Realm row therefore
            // counts when its id is in one list and its hash is in the other, even if they came
            // from different processes.
            val innerInspectionIds = it.map { it.innerInspectionId }
            val innerProcessHashes = it.map { it.innerProcessHash }
            // With no joined processes, Realm is never opened and the result is QueryResult(0, 0).
            if (innerInspectionIds.isNotEmpty()) {
                val realm = RealmProvider.getSingleInstance()
                val count1 = realm.where(OfflineQueryEntity::class.java)
                                .equalTo("useInProgress", 1)
                                .`in`("innerInspectionId", innerInspectionIds.toTypedArray())
                                .`in`("innerProcessHash", innerProcessHashes.toTypedArray())
                                .findAll().toList().size
                val count2 = realm.where(OfflineQueryEntity::class.java)
                        .equalTo("useInProgress", 1)
                        .equalTo("isSent", 1)
                        .`in`("innerInspectionId", innerInspectionIds.toTypedArray())
                        .`in`("innerProcessHash", innerProcessHashes.toTypedArray())
                        .findAll().toList().size
                realm.close()
                // For example, 7 in-progress rows of which 5 are sent give QueryResult(5, 7).
                return@map QueryResult(count2, count1)
            } else {
                return@map QueryResult(0, 0)
            }
        }
    }

    /**
     * Runs the same two Realm counts as getProcesses for one innerInspectionId, computed on
     * subscription inside create.
     */
    fun getInspectionSentCounts(innerInspectionId: Long): Observable<QueryResult> {
        return Observable.create<QueryResult> {
            val realm = RealmProvider.getSingleInstance()
            val count1 = realm.where(OfflineQueryEntity::class.java)
                    .equalTo("useInProgress", 1)
                    .equalTo("innerInspectionId", innerInspectionId)
                    .findAll().toList().size
            val count2 = realm.where(OfflineQueryEntity::class.java)
                    .equalTo("isSent", 1)
                    .equalTo("useInProgress", 1)
                    .equalTo("innerInspectionId", innerInspectionId)
                    .findAll().toList().size
            realm.close()
            // count2 only adds the isSent filter to the count1 query, so current never exceeds
            // total.
            it.onNext(QueryResult(count2, count1))
            it.onCompleted()
        }
    }

    /**
     * Reads the UnSentChunkFile row linked to the given unSentFileId.
     */
    fun getInspectionQueries(unSentFileId: Long): Observable<UnSentChunkFileEntity> {
        return dbClient.get("SELECT * FROM UnSentChunkFile WHERE unSentFileId = ?",
                UnSentChunkFileEntity::class.java, unSentFileId)
    }

    /**
     * Counts file-like uploads for the current user. Total is the number of in-progress process
     * network queries of the four file and video query types. Current is the number of sent,
     * in-progress UnSentFile rows whose type is not FileSendingPresenter.fileType().
     */
    fun getUploadProgress(): Observable<QueryResult> {
        val id = appState.userId

        // count(fileSize) counts only rows with a non-null fileSize, and the map falls back to 0
        // when the mapped list is null or empty.
        val p4 = dbClient.getMapped("SELECT count(fileSize) FROM InspectionProcessNetworkQuery WHERE userId = ?" +
                                    " AND useInProgress = 1" +
                                    " AND queryType IN ('unsent_file','file_step', 'video_step', 'video_step_meta')", { cursor: Cursor ->
                                        cursor.getInt(0)
                                    }, Int::class.java, id)
                .map { it?.firstOrNull() ?: 0 }


        val p1 = dbClient.getMapped("SELECT count(fileSize) FROM UnSentFile WHERE isSent = 1 AND userId = ? AND useInProgress = 1 AND type != '${FileSendingPresenter.fileType()}'", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id).map { it?.firstOrNull() ?: 0 }

        // For example, 10 queued file queries and 4 sent files give QueryResult(4, 10).
        return Observable.zip(p4, p1) { total, current -> QueryResult(current, total) }
    }

    /**
     * Same as getUploadProgress, but for one inspection. Query rows are filtered by
     * innerInspectionId and UnSentFile rows by inspectionId, so both ids must belong to the same
     * inspection.
     */
    fun getInspectionUploadProgress(inspectionId: Long, innerInspectionId: Long): Observable<QueryResult> {
        val id = appState.userId

        // Arguments bind in order: userId, then innerInspectionId.
        val p4 = dbClient.getMapped("SELECT count(fileSize) FROM InspectionProcessNetworkQuery WHERE userId = ? AND    useInProgress = 1 AND    queryType IN ('unsent_file', 'file_step', 'video_step', 'video_step_meta')    AND innerInspectionId = ?", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id, innerInspectionId).map { it?.firstOrNull() ?: 0 }


        val p1 = dbClient.getMapped("SELECT count(fileSize) FROM UnSentFile WHERE isSent = 1 AND userId = ? AND useInProgress = 1 AND inspectionId = ? AND type != '${FileSendingPresenter.fileType()}'", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id, inspectionId).map { it?.firstOrNull() ?: 0 }

        return Observable.zip(p4, p1) { total, current -> QueryResult(current, total) }
    }

    /**
     * Sums fileSize rather than counting rows. Unlike getInspectionUploadSize, neither query here
     * filters by query type or file type, so every in-progress query and every sent, in-progress
     * file of the user is included.
     */
    fun getTotalUploadSize(): Observable<QueryResult> {
        val id = appState.userId

        // The sum is read with getInt, so it is taken as an Int.
        val p4 = dbClient.getMapped("SELECT SUM(fileSize) FROM InspectionProcessNetworkQuery WHERE userId = ?" +
                " AND useInProgress = 1", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id)
                .map { it?.firstOrNull() ?: 0 }


        val p1 = dbClient.getMapped("SELECT SUM(fileSize) FROM UnSentFile WHERE isSent = 1" +
                " AND userId = ?" +
                " AND useInProgress = 1", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id).map { it?.firstOrNull() ?: 0 }

        // For example, queries totalling 5000 and sent files totalling 2000 give QueryResult(2000,
        // 5000).
        return (Observable.zip(p4, p1) { total, current -> QueryResult(current, total) })
    }

    /**
     * Per-inspection size: the same two sums as getTotalUploadSize, restricted by
     * innerInspectionId for queries and inspectionId for files, with the query-type and file-type
     * filters applied.
     */
    fun getInspectionUploadSize(inspectionId: Long, innerInspectionId: Long): Observable<QueryResult> {
        val id = appState.userId

        val p4 = dbClient.getMapped("SELECT SUM(fileSize) FROM InspectionProcessNetworkQuery WHERE userId = ? AND    useInProgress = 1 AND    queryType IN ('unsent_file', 'file_step', 'video_step', 'video_step_meta')   AND innerInspectionId = ?", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id, innerInspectionId).map { it?.firstOrNull() ?: 0 }


        val p1 = dbClient.getMapped("SELECT SUM(fileSize) FROM UnSentFile WHERE isSent = 1 AND userId = ? AND useInProgress = 1 AND inspectionId = ? AND type != '${FileSendingPresenter.fileType()}'", { cursor: Cursor ->
            cursor.getInt(0)
        }, Int::class.java, id, inspectionId).map { it?.firstOrNull() ?: 0 }

        return (Observable.zip(p4, p1) { total, current -> QueryResult(current, total) })
    }

    /**
     * Lists the user's unsent files (isSent = 0) whose type differs from
     * FileSendingPresenter.fileType(). getUnsentFilesOfType below keeps only that type, and all
     * values are bound as arguments.
     */
    fun getUnsentFilesNotOfType(): Observable<List<UnSentFile>> {
        return dbClient.getList("""SELECT * FROM UnSentFile WHERE isSent = ? AND userId = ? AND type != ?""",
            UnSentFile::class.java,
            0,
            appState.userId,
            FileSendingPresenter.fileType())
    }
    fun getUnsentFilesOfType(): Observable<List<UnSentFile>> {
        return dbClient.getList("""SELECT * FROM UnSentFile WHERE isSent = ? AND userId = ? AND type = ?""",
                UnSentFile::class.java,
                0,
                appState.userId,
                FileSendingPresenter.fileType())
    }

    /**
     * Sums sent flags and countQueries across three query tables for the current user and adds
     * them into one QueryResult. Process queries are joined to both Inspection and
     * InspectionProcess, so they count only with an existing inspection and process. Meta queries
     * are not filtered by useInProgress.
     */
    fun getSentCounts(): Observable<QueryResult> {
        val id = appState.userId

        // Column 0, sum(isSent), is read as current, and column 1, sum(countQueries), is read as
        // total.
        return Observable.zip(dbClient.getMapped("SELECT sum(inspectionProcessNetworkQuery.isSent), sum (inspectionProcessNetworkQuery.countQueries) FROM InspectionProcessNetworkQuery AS inspectionProcessNetworkQuery " +
                "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessNetworkQuery.innerInspectionId " +
                "INNER JOIN InspectionProcess AS inspectionProcess ON inspectionProcess.innerProcessHash = inspectionProcessNetworkQuery.innerProcessHash WHERE inspectionProcessNetworkQuery.userId = ? AND inspectionProcessNetworkQuery.useInProgress = 1", { c: Cursor ->
            return@getMapped QueryResult(c.getInt(0), c.getInt(1))
        }, QueryResult::class.java, id).map {
            // A null or empty mapped list falls back to QueryResult(0, 0), so zip always gets a
            // value from this source.
            it?.firstOrNull() ?: QueryResult(0, 0)
        },

                dbClient.getMapped("SELECT sum(inspectionProcessMetaNetworkQuery.isSent)," +
                        " sum (inspectionProcessMetaNetworkQuery.countQueries) " +
                        "FROM InspectionProcessMetaNetworkQuery AS inspectionProcessMetaNetworkQuery " +
                        "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessMetaNetworkQuery.innerInspectionId" +
                        " WHERE inspectionProcessMetaNetworkQuery.userId = ?", { c: Cursor ->
                    return@getMapped QueryResult(c.getInt(0), c.getInt(1))
                }, QueryResult::class.java, id).map {
                    it?.firstOrNull() ?: QueryResult(0, 0)
                },
                dbClient.getMapped("SELECT sum(inspectionNetworkQuery.isSent), " +
                        "sum (inspectionNetworkQuery.countQueries) FROM InspectionNetworkQuery AS inspectionNetworkQuery" +
                        " INNER JOIN Inspection AS inspection ON inspection.id = inspectionNetworkQuery.innerInspectionId" +
                        " WHERE inspectionNetworkQuery.userId = ? AND inspectionNetworkQuery.useInProgress = 1", { c: Cursor ->
                    return@getMapped QueryResult(c.getInt(0), c.getInt(1))
                }, QueryResult::class.java, id).map {
                    // For example, (3, 5), (1, 2) and (0, 4) from the three sources add up to
                    // QueryResult(4, 11).
                    it?.firstOrNull() ?: QueryResult(0, 0)
                }) { a: QueryResult, b: QueryResult, c: QueryResult ->
            QueryResult(a.current + b.current + c.current, a.total + b.total + c.total)
        }
    }

    /**
     * Per-inspection form of getSentCounts. Process queries are joined only to Inspection, not to
     * InspectionProcess, and every query is also filtered by innerInspectionId.
     */
    fun getInspectionSentCountsByInner(innerInspectionId: Long): Observable<QueryResult> {
        val id = appState.userId

        return Observable.zip(dbClient.getMapped("SELECT sum(inspectionProcessNetworkQuery.isSent), sum (inspectionProcessNetworkQuery.countQueries) FROM InspectionProcessNetworkQuery AS inspectionProcessNetworkQuery INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessNetworkQuery.innerInspectionId WHERE inspectionProcessNetworkQuery.userId = ? AND inspectionProcessNetworkQuery.useInProgress = 1 AND inspectionProcessNetworkQuery.innerInspectionId = ?", { c: Cursor ->
                    return@getMapped QueryResult(c.getInt(0), c.getInt(1))
                }, QueryResult::class.java, id, innerInspectionId).map {
                    it?.firstOrNull() ?: QueryResult(0, 0)
                },

                dbClient.getMapped("SELECT sum(inspectionProcessMetaNetworkQuery.isSent), " +
                        "sum (inspectionProcessMetaNetworkQuery.countQueries) FROM InspectionProcessMetaNetworkQuery AS inspectionProcessMetaNetworkQuery " +
                        "INNER JOIN Inspection AS inspection ON inspection.id = inspectionProcessMetaNetworkQuery.innerInspectionId" +
                        " WHERE inspectionProcessMetaNetworkQuery.userId = ? AND inspectionProcessMetaNetworkQuery.innerInspectionId = ?", { c: Cursor ->
                    return@getMapped QueryResult(c.getInt(0), c.getInt(1))
                }, QueryResult::class.java, id, innerInspectionId).map {
                    it?.firstOrNull() ?: QueryResult(0, 0)
                },
                dbClient.getMapped("SELECT sum(inspectionNetworkQuery.isSent), sum (inspectionNetworkQuery.countQueries)" +
                        " FROM InspectionNetworkQuery AS inspectionNetworkQuery" +
                        " INNER JOIN Inspection AS inspection ON inspection.id = inspectionNetworkQuery.innerInspectionId" +
                        " WHERE inspectionNetworkQuery.userId = ? AND inspectionNetworkQuery.useInProgress = 1 AND inspectionNetworkQuery.innerInspectionId = ?", { c: Cursor ->
                    return@getMapped QueryResult(c.getInt(0), c.getInt(1))
                }, QueryResult::class.java, id, innerInspectionId).map {
                    it?.firstOrNull() ?: QueryResult(0, 0)
                }) { a: QueryResult, b: QueryResult, c: QueryResult ->
            QueryResult(a.current + b.current + c.current, a.total + b.total + c.total)
        }
    }

    /**
     * Reads the UnSentVideoFile row for the given unsent file id, mapped to UnSentChunkRequest.
     */
    fun getUnsentVideoFiles(unSentFileId: Long): Observable<UnSentChunkRequest> {
        return dbClient.get("SELECT * FROM UnSentVideoFile WHERE unSentFileId = ?",
            UnSentChunkRequest::class.java, unSentFileId)
    }

    /**
     * Deletes nothing. It merges the Observables from getTable on four SQLite tables with
     * RealmProvider.observeChanges and maps every emission from any of them to true.
     */
    fun clearSentQueries(): Observable<Boolean> {
        return Observable.merge(
                dbClient.getTable("UnSentFile", UnSentFile::class.java),
                dbClient.getTable("InspectionNetworkQuery", InspectionNetworkQueryEntity::class.java),
                dbClient.getTable("InspectionProcessNetworkQuery", InspectionProcessNetworkQuery::class.java),
                dbClient.getTable("InspectionProcessMetaNetworkQuery", InspectionProcessMetaNetworkQueryEntity::class.java),
                RealmProvider.observeChanges()
        ).map { true }
    }

    /**
     * Finds meta queries whose queryJsonData is longer than 500000, as measured by SQLite length,
     * and deletes them one by one.
     */
    fun deleteLargeMetaQueries(): Observable<Boolean> {
        return dbClient.getMapped("SELECT id FROM InspectionProcessMetaNetworkQuery WHERE length(queryJsonData) > 500000",
                { cursor: Cursor ->
                    return@getMapped cursor.getLong(0)
                },
                Long::class.java)
                .map {
                    // Each delete blocks inside map until it is done. An empty id list deletes
                    // nothing and still emits true.
                    it.forEach { item ->
                        dbClient.executeSql("DELETE FROM InspectionProcessMetaNetworkQuery WHERE id = ?", item).toBlocking().first()
                    }

                    return@map true }
    }

    /**
     * Pass-through save of a chunk file record via dbClient.put; the two methods below do the same
     * for unsent and video files.
     */
    fun saveChunkFile(unSentChunkFileEntity: UnSentChunkFileEntity): Observable<PutResult> {
        return dbClient.put(unSentChunkFileEntity)
    }

    fun saveUnsentFile(unSentFileEntity: UnSentFile): Observable<PutResult> {
        return dbClient.put(unSentFileEntity)
    }

    fun saveVideoFile(unSentVideoFileEntity: UnSentChunkRequest): Observable<PutResult> {
        return dbClient.put(unSentVideoFileEntity)
    }

    /**
     * Decides whether the local copy of an inspection may be dropped and, if so, deletes its rows
     * and the files of its fully sent processes. Every path ends by emitting a value, and errors
     * are printed and turned into true.
     */
    fun removeInspectionIfSent(inspectionId: Long, serverStatusModel: StatusModel, isLocal: Boolean): Observable<Any> {
        // An innerInspectionId of 0 or less skips everything and emits true.
        return inspectionRepository.getInnerInspectionId(inspectionId).flatMap<Any> { innerInspectionId ->
            if (innerInspectionId > 0L) {
                // The unsent-data check and the unsent inspection lookup must both emit before the
                // decision is made.
                Observable.zip(
                        inspectionRepository.hasUnsentData(inspectionId),
                        inspectionRepository.getUnSentInspection(innerInspectionId)
                ) { unsentDataExists, inspectionDynamicModel ->
                    return@zip if (unsentDataExists) {
                        // Any unsent data keeps the cache. Otherwise, a local inspection is
                        // removable, and a server one is removable unless its status alias is the
                        // draft status. For example, no unsent data, not local and alias draft
                        // give false.
                        false
                    } else if (isLocal) true
                    else  {
                        serverStatusModel.alias != StatusModel.statusDraft
                    }
                }
                    .flatMap<Any> { allowRemoveCache ->
                        if (allowRemoveCache) {
                            // Drop the inspection with its queries, then the files of fully sent processes
                            inspectionRepository.getInnerInspectionId(inspectionId).flatMap { innerId ->
                                Observable.merge(
                                        dbClient.executeSql("DELETE FROM Inspection WHERE id = ?", *arrayOf<Any>(innerId)),
                                        dbClient.executeSql("DELETE FROM InspectionProcess WHERE innerInspectionId = ?", innerId),
                                        dbClient.executeSql("DELETE FROM InspectionNetworkQuery WHERE innerInspectionId = ?", innerId),
                                        dbClient.executeSql("DELETE FROM InspectionProcessNetworkQuery WHERE innerInspectionId = ?", innerId),
                                        dbClient.executeSql("DELETE FROM InspectionProcessMetaNetworkQuery WHERE innerInspectionId = ?", innerId),
                                        dbClient.getMapped("SELECT processHash FROM UnSentFile WHERE inspectionId = ? GROUP BY processHash HAVING sum(isSent) == count(*)",
                                                { cursor: Cursor -> cursor.getString(0) }, String::class.java, inspectionId)
                                                .map { processHashes ->
                                                    removeFilesForProcesses(processHashes)
                                                    // The hashes come from the HAVING clause above,
                                                    // which keeps a process only when sum(isSent) equals
                                                    // its row count: three files flagged 1,1,1 qualify,
                                                    // but 1,0,1 do not. UnSentFile is keyed by the outer
                                                    // inspectionId, unlike the tables deleted by
                                                    // innerId, and toList waits for all six merged
                                                    // sources.
                                                    true
                                                }
                                ).toList()
                            }
                        } else {
                            // The cache is kept: nothing is deleted and true is emitted.
                            Observable.just(true)
                        }
                    }
                    .onErrorResumeNext { e ->
                        e.printStackTrace()
                        // Any error in the check or the deletes is printed and replaced by true,
                        // so the stream completes normally.
                        Observable.just(true)
                    }
            } else {
                // No inner inspection id was found, so there is nothing to clean up.
                Observable.just(true)
            }
        }
    }

}
