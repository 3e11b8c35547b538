package ru.bradavik.asko.inspection.query

import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.config.FilterRequest
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.storage.DatabaseHelper
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.di.EventBus
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.entity.*
import ru.bradavik.asko.inspection.*
import ru.bradavik.asko.inspection.query.factory.QueryProvider
import ru.bradavik.asko.inspection2.*
import ru.bradavik.asko.model.GhostModel
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.InstructionPostModel
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.SendingStatusModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.model.SystemInfoModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import rx.schedulers.Schedulers
import stub.backend.BackendStub
import java.io.File

/**
 * The offline queue as the sender runs it: rows queued in InspectionQueryRepository are replayed
 * against the backend stand-in through QueryProvider's handlers and the online repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QueueReplayTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both schedulers are immediate, so work scheduled through AppSchedulers runs on the test
     * thread.
     */
    private val schedulers = AppSchedulers(Schedulers.immediate(), Schedulers.immediate())
    /**
     * The token and user stored in setUp live here; appState reads the token from them.
     */
    private val preferences = PreferencesManager(PreferenceKeys.defaultKeys(), app)
    private val appState = AppPreferences(preferences, PushTopicManager())
    // database.db and log.db as DatabaseModule opens them.
    private val db = StorIoRepository(DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(DatabaseHelper(app, 46, "database.db", "alter_v"))
            .addTypeMapping(Inspection::class.java, CachedRecordTable())
            .addTypeMapping(InspectionNetworkQueryEntity::class.java, InspectionNetworkQueryTable())
            .addTypeMapping(InspectionProcessEntity::class.java, InspectionProcessTable())
            .addTypeMapping(InspectionProcessNetworkQuery::class.java, InspectionProcessNetworkQueryTable())
            .addTypeMapping(UnSentFile::class.java, UnSentFileRepository())
            .addTypeMapping(UnSentChunkRequest::class.java, UnSentVideoChunkTable())
            .build())
    private val log = LogPresenter(StorIoRepository(DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(DatabaseHelper(app, 2, "log.db", "log_alter_v"))
            .addTypeMapping(SessionEntity::class.java, SessionTable())
            .addTypeMapping(LogEntity::class.java, LogTable())
            .build()), schedulers)
    private lateinit var api: ApiClientFactory
    private lateinit var queue: InspectionQueryRepository
    private lateinit var files: FileSendingPresenter
    private lateinit var filesVia: (ApiClientFactory) -> FileSendingPresenter
    private lateinit var online: ru.bradavik.asko.inspection.InspectionRepository
    private lateinit var inspections: ru.bradavik.asko.inspection2.InspectionRepository

    private val phoneState = PhoneStateModel("80", "1000", "2000", "phone-1")

    @Before
    fun setUp() {
        BackendStub.start(0)
        api = ApiClientFactory(BackendStub.baseUrl(), "key", LoginFlags(false), log, SystemInfoModel("2.7.1.0", "Android", "15", "Pixel"))
        // The local side: repositories over the same db that hold inspections, processes, forms
        // and statuses.
        val local = ru.bradavik.asko.inspection2.InspectionRepository2(db, CompanyRepository(db), ServiceRepository(db), InsureTypeDao(db),
                InspectionProcessRepository(db), ProcessStepDao(db), FormRepository(db), StatusRepository(db), appState,
                ServiceFeatureRepository(db), NoDeleteWarningRepository(db))
        val strings = LocalizedStrings(app, appState)
        val deviceStatus = DeviceStatus(app)
        // Each call builds a new presenter and UnsentDataStore, but over the same db, so whatever
        // one pass leaves unsent the next one finds.
        filesVia = { client -> FileSendingPresenter(schedulers, client, appState, deviceStatus, UnsentDataStore(db, local, EventBus(), appState),
                ConnectivityInteractor(app), GalleryFileManager(app), null, log, ImageBoundsCalculator(), local, strings, EventBus()) }
        files = filesVia(api)
        val deviceInfo = DeviceInfoProvider(app, PermissionsRequester(app))
        // The process repository reaches the server through api and hands uploads to files.
        val process = ru.bradavik.asko.inspection.InspectionRepository2(schedulers, api, files, appState, deviceInfo, deviceStatus)
        online = ru.bradavik.asko.inspection.InspectionRepository(api, appState, schedulers, deviceInfo, InspectionInteractor(api, FilterRequest(), appState, files, schedulers,
                local, ImageLoader(app), ServiceRepository(db), StatusRepository(db), strings, InspectionSearchUseCase(InspectionSearchDao(db))))
        // QueryProvider is shared by the inspections repository and the queue, so rows from either
        // are turned into handlers the same way.
        val provider = QueryProvider(online, process, SettingsInteractor(preferences, api, appState, LanguageStore(preferences)), local)
        inspections = ru.bradavik.asko.inspection2.InspectionRepository(db, provider, process, appState)
        queue = InspectionQueryRepository(db, inspections, provider, appState)

        val login = RetryTransformer<LoginResponse>().applyRetry(api.login("79990000001", "secret1", "", "ru")).toBlocking().first()
        preferences.putString(PreferenceKeys.tokenKey, login.token)
        preferences.putString(PreferenceKeys.userModelKey, Gson().toJson(login.user))
    }

    @After
    fun tearDown() {
        BackendStub.stop()
    }

    /** An inspection the server knows, with a process started offline and replayed; its local id. */
    private fun replayedProcess(): Long {
        val inspectionId = online.newInspection(InspectionRequestModel(serviceModel = ServiceModel(1, "", true, 0, true, true, "", ""), companyId = 1))
                .toBlocking().first()
        // A local row pointing at the server id; its row id is the inner id that the queue keys
        // everything on.
        val innerInspectionId = db.put(Inspection.create(1).apply { this.inspectionId = inspectionId }).toBlocking().first().insertedId()!!
        // The local process under inner-hash, the hash that the queued start and later steps refer
        // to.
        InspectionProcessRepository(db).createProcess(innerInspectionId, "inner-hash", "photo", "[]").toBlocking().first()
        // Queues the process start as offline work without sending it.
        queue.saveNewProcess(innerInspectionId, "inner-hash", null, "photo", null, phoneState, 7).toBlocking().first()
        // Replays every unsent process query; each execute must report true.
        queue.getUnsentProcessQueries().toBlocking().first().forEach { assertTrue(it.execute().toBlocking().first()) }
        return innerInspectionId
    }

    @Test
    fun queuedProcessAndFileAreReplayedAndMarkedSent() {
        val innerInspectionId = replayedProcess()
        // Three bytes written to app storage, the file that the step will upload.
        val photo = File(app.filesDir, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Queuing the step adds a second row to InspectionProcessNetworkQuery next to the process
        // start.
        queue.saveFileStep(innerInspectionId, "inner-hash", "front", 0, false, false, InstructionPostModel("h1", 3, photo.path),
                GhostModel(false, "", ""), phoneState, 7, "2024-01-02 03:04:05").toBlocking().first()

        // Replays that row, then runs a file pass with an always-true predicate.
        queue.getUnsentProcessQueries().toBlocking().first().forEach { assertTrue(it.execute().toBlocking().first()) }
        files.sendAllUnsentEntities({ true }, false, {}).toBlocking().first()

        // Both rows are marked sent; the process got its server hash, its start carries the moment
        // it was queued, and the photo reached the step.
        val rows = db.getList("SELECT * FROM InspectionProcessNetworkQuery", InspectionProcessNetworkQuery::class.java).toBlocking().first()
        assertEquals(listOf(1, 1), rows.map { it.isSent })
        assertTrue(db.getList("SELECT * FROM UnSentFile WHERE isSent = 0", UnSentFile::class.java).toBlocking().first().isEmpty())
        // The server-side hash that replay recorded for inner-hash; the step results are read
        // under it.
        val processHash = queue.getProcessHash("inner-hash").toBlocking().first()!!
        // Finds the server inspection through the local id of the first queued row.
        val detail = api.inspectionDynamic(queue.getInspectionIdByQueryId(rows[0].localId!!).toBlocking().first(), appState.token).toBlocking().first().inspectionDynamicModel
        assertEquals(rows[0].offlineMoment, detail.offlineMoment)
        val steps = api.result(processHash, appState.token).toBlocking().first().steps
        assertEquals(listOf("5289df737df57326fcdd22597afb1fac"), steps.first { it.hash == "front" }.fileHashes)
    }

    @Test
    fun aFileQueuedWhileTheBackendIsOutOfReachWaitsForTheNextPass() {
        val innerInspectionId = replayedProcess()
        val photo = File(app.filesDir, "back.jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        queue.saveFileStep(innerInspectionId, "inner-hash", "back", 0, false, false, InstructionPostModel("h2", 3, photo.path),
                GhostModel(false, "", ""), phoneState, 7, "2024-01-02 03:04:05").toBlocking().first()
        queue.getUnsentProcessQueries().toBlocking().first().forEach { assertTrue(it.execute().toBlocking().first()) }
        // Counts the files still waiting in UnSentFile.
        fun waiting() = db.getList("SELECT * FROM UnSentFile WHERE isSent = 0", UnSentFile::class.java).toBlocking().first().size

        // A pass with no server to reach (a port nobody listens on) fails the upload; the file stays queued.
        val nobody = java.net.ServerSocket(0).use { it.localPort }
        filesVia(ApiClientFactory(BackendStub.baseUrl().replace(":${java.net.URL(BackendStub.baseUrl()).port}", ":$nobody"), "key",
                LoginFlags(false), log, SystemInfoModel("2.7.1.0", "Android", "15", "Pixel"))).sendAllUnsentEntities({ true }, false, {}).toBlocking().first()
        assertEquals(1, waiting())
        // The next pass, through the real client, uploads the file and empties the queue.
        files.sendAllUnsentEntities({ true }, false, {}).toBlocking().first()
        assertEquals(0, waiting())
        val steps = api.result(queue.getProcessHash("inner-hash").toBlocking().first()!!, appState.token).toBlocking().first().steps
        // The step on the server holds exactly one file.
        assertEquals(1, steps.first { it.hash == "back" }.fileHashes.size)
    }

    @Test
    fun aQueuedFileGoneFromTheDiskLeavesTheQueueAndThePassReportsAllSent() {
        val innerInspectionId = replayedProcess()
        val photo = File(app.filesDir, "gone.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        queue.saveFileStep(innerInspectionId, "inner-hash", "front", 0, false, false, InstructionPostModel("h3", 3, photo.path),
                GhostModel(false, "", ""), phoneState, 7, "2024-01-02 03:04:05").toBlocking().first()
        queue.getUnsentProcessQueries().toBlocking().first().forEach { assertTrue(it.execute().toBlocking().first()) }
        // The file is removed after its step is queued, so the pass meets a row whose file is
        // gone.
        photo.delete()

        files.sendAllUnsentEntities({ true }, false, {}).toBlocking().first()

        assertTrue(db.getList("SELECT * FROM UnSentFile WHERE isSent = 0", UnSentFile::class.java).toBlocking().first().isEmpty())
        // The missing file does not leave the pass in an error state: the status is sent.
        assertEquals(SendingStatusModel.sentState(), files.getLastSendingStatus()!!.state)
    }

    @Test
    fun queuedSensorMetaIsSentOnce() {
        // Sensor meta is queued in Realm, which needs init with the context before use.
        Realm.init(app)
        val innerInspectionId = replayedProcess()
        queue.saveSensorData(innerInspectionId, "inner-hash", LatLon(55.75, 37.62), emptyList(), emptyList(), emptyList(), emptyList(),
                GhostModel(false, "", ""), 4, "2024-01-02 03:04:05").toBlocking().first()
        // Exactly the one record that saveSensorData queued.
        val pending = queue.getUnsentProcessMetasFromRealm().toBlocking().first()
        assertEquals(1, pending.size)
        assertTrue(pending[0].execute().toBlocking().first())
        // The Realm record is flagged, so the next pass does not send it again.
        assertTrue(queue.getUnsentProcessMetasFromRealm().toBlocking().first().isEmpty())
    }

    @Test
    fun inspectionCreatedOfflineIsSentOnce() {
        // As NewInspectionInteractor queues it: a local row and a new_inspection query.
        val innerInspectionId = db.put(Inspection.create(1)).toBlocking().first().insertedId()!!
        val request = InspectionRequestModel(serviceModel = ServiceModel(1, "", true, 0, true, true, "", ""), companyId = 1)
        inspections.createNewInspectionQuery(innerInspectionId, Gson().toJson(InspectionNetworkRequest(request, emptyList(), phoneState)), 6)
                .toBlocking().first()

        inspections.getPendingNetworkQueries(queue).toBlocking().first().forEach { assertTrue(it.execute().toBlocking().first()) }

        val inspectionId = inspections.getInspectionId(innerInspectionId).toBlocking().first()
        assertTrue(inspectionId > 0)
        assertEquals(inspectionId, api.inspectionDynamic(inspectionId, appState.token).toBlocking().first().inspectionDynamicModel.id)
        // The query is spent, so a second pass finds nothing to send.
        assertTrue(inspections.getPendingNetworkQueries(queue).toBlocking().first().isEmpty())
    }
}
