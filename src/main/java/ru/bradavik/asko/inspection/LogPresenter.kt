/*
 * Records screen lifecycle events, free-form events and network queries as Log rows, each stamped
 * with the id of a Session row created when the presenter is built. The constructor first prunes
 * old logs and sessions, then inserts the new session, so that order matters. Single writes run on
 * the background scheduler and their errors are printed and dropped, so callers never see them.
 * getUnsentSessions reads back the unsent logs of one feedback for sending, and saveLogs writes a
 * list of entries back in one call.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.entity.LogEntity
import ru.bradavik.asko.entity.SessionEntity
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.model.FeedbackLogsModel
import ru.bradavik.asko.model.NetworkQueryLogModel
import rx.Observable
import java.util.Date

/**
 * Number of newest sessions whose sent logs survive the startup cleanup.
 */
private const val CACHE_LAST_SESSION_COUNT = 10

class LogPresenter(
    private val dbClient: StorIoRepository,
    private val presenterConfiguration: AppSchedulers
) : BaseDeviceStatus() {

    /**
     * Stamped into every entry made later; it stays 0 if the insert reports no id.
     */
    private var lastSessionId: Long = 0

    init {
        // With 15 existing sessions, sent logs of the oldest 5 are deleted and the newest 10 are
        // kept; the new session is inserted only after this, so it is not among the 10.
        try {
            // и чистим логи и сессии
            dbClient.executeSql("DELETE FROM Log WHERE isSent != 0 AND sessionId NOT IN (    SELECT id    FROM Session    ORDER BY id DESC    LIMIT ?)", CACHE_LAST_SESSION_COUNT)
                .toBlocking().first()

            // A session is removed only if it is outside the newest 10 and has no unsent log, so
            // old sessions with unsent logs are kept.
            dbClient.executeSql("DELETE FROM Session WHERE id NOT IN (    SELECT id    FROM Session    ORDER BY id DESC    LIMIT ?) AND id NOT IN (    SELECT sessionId    FROM Log    WHERE isSent = 0)", CACHE_LAST_SESSION_COUNT)
                .toBlocking().first()
        }
        catch (e: Exception) {
            // A cleanup failure is only printed, and a new session is still created.
            e.printStackTrace()
        }

        // Must follow the cleanup, or the new session would take one of the 10 kept slots.
        lastSessionId = loadLastSessionId()
    }

    /**
     * A null bundle is stored as an empty data string; otherwise the map is stored as Gson JSON.
     */
    private fun saveEvent(screenName: String?, eventType: String, fieldBundle: Map<String, Any?>? = null) {

        // 1. Создание Entity
        val data = if (fieldBundle == null) "" else Gson().toJson(fieldBundle)
        val entry = createLogEntity(screenName, eventType, data)

        // 2 . Запись в БД
        saveLog(entry)
    }

    private fun createLogEntity(
        screenName: String?,
        eventType: String,
        fieldBundle: String
    ) = LogEntity.create(lastSessionId, screenName, eventType, fieldBundle, Date())


    fun logScreenCreate(screenName: String, fieldBundle: Map<String, Any?>? = null) = saveEvent(screenName, "ON_CREATE", fieldBundle)
    fun logScreenEvent(screenName: String, eventType: String, fieldBundle: Map<String, Any?>? = null) {
    }

    fun logScreenResume(screenName: String) = saveEvent(screenName, "ON_RESUME", null)
    fun logScreenPause(screenName: String) = saveEvent(screenName, "ON_PAUSE", null)
    fun logScreenDestroy(screenName: String) = saveEvent(screenName, "ON_DESTROY", null)

    fun logEvent(eventType: String, fieldBundle: Map<String, Any>?) {

        // 1. Создание Entity
        val data = if (fieldBundle == null) "" else Gson().toJson(fieldBundle)
        // Free-form events are stored with an empty screen name, while network queries use null.
        val entry = createLogEntity("", eventType, data)

        // 2 . Запись в БД
        saveLog(entry)
    }

    private fun saveLog(log: LogEntity) {
        // Each write is fire-and-forget: the empty subscribe handlers and onErrorResumeNext keep
        // failures away from the caller.
        dbClient.put(log)
            .onErrorResumeNext {
                it.printStackTrace()
                Observable.empty()
            }
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.backgroundThread)
            .subscribe({}, {})
    }

    fun logNetworkQuery(networkQueryLogModel: NetworkQueryLogModel) {

        // The whole query model is serialized to JSON as the data field.
        val log = LogEntity.create(lastSessionId, null, "NETWORK_QUERY", Gson().toJson(networkQueryLogModel), Date())
        // 2 . Запись в БД
        saveLog(log)
    }

    private fun loadLastSessionId(): Long {
        val newSessionEntity = SessionEntity.create(TextUtils2.formatDate(Date()))
        // The insert blocks the constructor; a missing inserted id becomes 0.
        return dbClient.put(newSessionEntity).toBlocking().first().insertedId() ?: 0
    }

    fun getUnsentSessions(COUNT: Int = 30): Observable<FeedbackLogsModel> {

        // The count subquery is true only when it is nonzero, so only sessions with a feedbackId
        // above 0 and at least one unsent log match. GROUP BY and LIMIT 1 then leave a single row,
        // the one with the highest id.
        val query = "SELECT session.* FROM Session AS session WHERE session.feedbackId > 0 AND (    SELECT count(*)    FROM Log AS log    WHERE log.sessionId = session.id AND log.isSent = 0 ) GROUP BY session.feedbackId ORDER BY session.id DESC LIMIT 1"

        return dbClient.get(query, SessionEntity::class.java).map {

            val logs = ArrayList<LogEntity>()

            // Логи выбираются по одной записи, пока их не наберётся больше COUNT

            var feedbackId: Long = 0

            // If no session matches, the result has feedbackId 0 and an empty log list.
            it?.apply {
                feedbackId = this.feedbackId
                var page = 0
                var loop: List<LogEntity> = emptyList()

                // Logs of every session sharing this feedbackId are read one row per query,
                // stepping the offset. With COUNT 30 the loop still runs when 30 logs are held, so
                // it stops at 31.
                do {
                    try {
                        loop = dbClient.getList("SELECT log.* FROM Log AS log INNER JOIN Session AS session ON session.id = log.sessionId WHERE session.feedbackId = ? AND log.isSent = 0 ORDER BY log.id ASC LIMIT 1 OFFSET ?",
                            LogEntity::class.java, feedbackId, page)
                            .toBlocking().first()

                        if (loop.isNotEmpty()) {
                            page += 1
                            logs.addAll(loop)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loop = emptyList()
                        try {
                            dbClient.executeSql("DELETE FROM Log WHERE id = (   SELECT id    FROM Log    WHERE isSent = 0    ORDER BY id ASC    LIMIT 1 )")
                                .toBlocking().first()
                        }
                        catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                } while (loop.isNotEmpty() && logs.size <= COUNT)
            }

            FeedbackLogsModel(feedbackId, logs)
        }
    }

    /**
     * Returns the repository's observable unchanged; unlike saveLog, nothing is subscribed here.
     */
    fun saveLogs(logs: List<LogEntity>) = dbClient.putList(logs)

    fun getStackTraceJson(): String {
        // Serializes the current thread's StackTraceElement array to JSON; this method's own frame
        // is included.
        return Gson().toJson(Thread.currentThread().stackTrace)
    }

    fun log(tag: String, message: String) = logScreenEvent(tag, "LOG", mapOf("message" to message))
}
