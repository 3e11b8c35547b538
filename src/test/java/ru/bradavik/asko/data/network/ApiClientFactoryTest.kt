package ru.bradavik.asko.data.network

import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.network.model.FilterResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.MeDataResponse
import ru.bradavik.asko.data.storage.DatabaseHelper
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.db.error.ApiException
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.entity.LogEntity
import ru.bradavik.asko.entity.LogTable
import ru.bradavik.asko.entity.SessionEntity
import ru.bradavik.asko.entity.SessionTable
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.inspection.LoginFlags
import ru.bradavik.asko.model.FeedbackPostModel
import ru.bradavik.asko.model.SystemInfoModel
import rx.schedulers.Schedulers
import stub.backend.BackendStub
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientFactoryTest {

    /** A request as the local server saw it; header names in lower case. */
    private class Seen(val path: String, val query: String?, val headers: Map<String, String?>, val body: ByteArray)

    /**
     * Written on the server's thread and read on the test thread.
     */
    private val seen = CopyOnWriteArrayList<Seen>()
    private lateinit var server: HttpServer
    private lateinit var logRepository: StorIoRepository

    @Before
    fun setUp() {
        // Port 0 binds a free port on loopback; local() reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { answer(it) }
        server.start()
        // log.db as DatabaseModule opens it for LogPresenter.
        logRepository = StorIoRepository(
            DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(DatabaseHelper(RuntimeEnvironment.getApplication(), 2, "log.db", "log_alter_v"))
                .addTypeMapping(SessionEntity::class.java, SessionTable())
                .addTypeMapping(LogEntity::class.java, LogTable())
                .build()
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    // The local server drops a signin unanswered, refuses the filter and takes anything else.
    private fun answer(exchange: HttpExchange) {
        // Keeps each header's first value under a lower-cased name, so lookups don't depend on the
        // case in which HttpServer stores names.
        val headers = exchange.requestHeaders.keys.associate { it.lowercase() to exchange.requestHeaders.getFirst(it) }
        // The whole body is read and kept before any answer, so the feedback check can decompress
        // the raw bytes.
        seen.add(Seen(exchange.requestURI.path, exchange.requestURI.rawQuery, headers, exchange.requestBody.readBytes()))
        // Closing without response headers leaves the signin unanswered; the client sees it as an
        // IOException.
        if (exchange.requestURI.path == "/api/v1/signin") {
            exchange.close()
            return
        }
        // The refusal still comes with HTTP 200; only success false, with its reason and code,
        // marks it.
        val body = if (exchange.requestURI.path == "/api/v1/filter") {
            """{"success":false,"code":"VALIDATION","reason":"Нет фильтра"}"""
        } else {
            """{"success":true,"id":5}"""
        }.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /**
     * Every client gets the same key and system info, which the header test reads back.
     */
    private fun factory(baseUrl: String) = ApiClientFactory(
        baseUrl,
        "test-key",
        LoginFlags(false),
        LogPresenter(logRepository, AppSchedulers(Schedulers.immediate(), Schedulers.immediate())),
        SystemInfoModel("2.7.1.0", "Android", "15", "Google Pixel")
    )

    private fun local() = factory("http://127.0.0.1:${server.address.port}/")

    /** The error a blocking call ends with (rx wraps checked exceptions). */
    private fun failure(call: () -> Any): Throwable = try {
        // AssertionError is not a RuntimeException, so a successful call fails the test instead of
        // being caught below.
        call()
        throw AssertionError("the call succeeded")
    } catch (e: RuntimeException) {
        // Returns the wrapped checked exception, or the runtime exception itself when it has no
        // cause.
        e.cause ?: e
    }

    @Test
    fun requestsCarryTheFactoryHeadersAndTokenAreLoggedAndFeedbackGoesGzipped() {
        val api = local()
        // me sends the token as a query parameter; its first argument becomes the
        // viewapp-charge-level header.
        api.me("80", "1000", "2000", "phone-1", "token-1").toBlocking().first()

        val me = seen.single { it.path == "/api/v2/me" }
        assertEquals("token=token-1", me.query)
        assertEquals("test-key", me.headers["osmotr-apikey"])
        assertEquals("2.7.1.0", me.headers["viewapp-version"])
        assertEquals("Android", me.headers["viewapp-os"])
        assertEquals("15", me.headers["viewapp-osversion"])
        assertEquals("Google Pixel", me.headers["viewapp-phone"])
        assertEquals("80", me.headers["viewapp-charge-level"])
        // The log row is written on StorIO's own scheduler: wait for it.
        var log = emptyList<LogEntity>()
        // Up to 50 reads, 20 ms apart, roughly a second in all.
        for (i in 1..50) {
            log = logRepository.getList("SELECT * FROM Log WHERE eventType = 'NETWORK_QUERY'", LogEntity::class.java)
                .toBlocking().first()
            if (log.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The row's fields hold the request path together with its query string.
        assertTrue(log.single().fieldBundle!!.contains("/api/v2/me?token"))

        // A guest's feedback: no token, the body compressed as its Content-Encoding says.
        api.postFeedback("80", "1000", "2000", "phone-1", null, FeedbackPostModel("Не грузится", null, "[]", "[]"))
            .toBlocking().first()
        val feedback = seen.single { it.path == "/api/v2/feedback" }
        assertNull(feedback.query)
        assertEquals("gzip", feedback.headers["content-encoding"])
        // Decompressing with GZIPInputStream proves the body was gzip; the message sits under the
        // JSON name text.
        val text = GZIPInputStream(feedback.body.inputStream()).readBytes().toString(Charsets.UTF_8)
        assertTrue(text.contains("\"text\":\"Не грузится\""))
    }

    @Test
    fun aRefusalBecomesResponseExceptionAfterOneRetry() {
        // The server refuses every filter call, so the retry fails too and its error surfaces
        // here.
        val error = failure { RetryTransformer<FilterResponse>().applyRetry(local().filter("token-1")).toBlocking().first() }

        assertTrue(error is ResponseException)
        assertEquals("Нет фильтра", (error as ResponseException).errorMessage)
        assertEquals("VALIDATION", error.response?.code)
        // Two requests: the first and exactly one retry.
        assertEquals(2, seen.count { it.path == "/api/v1/filter" })
    }

    @Test
    fun aFailingPostIsSentOnce() {
        // Called without RetryTransformer; the count below shows the client does not resend the
        // post when no answer comes.
        val error = failure { local().signin("79990000001", "").toBlocking().first() }

        assertTrue(error is IOException)
        assertEquals(1, seen.count { it.path == "/api/v1/signin" })
    }

    @Test
    fun signsInAtTheStandInAndAnUnknownTokenIsNotAuthorized() {
        BackendStub.start(0)
        try {
            val api = factory(BackendStub.baseUrl())
            val login = RetryTransformer<LoginResponse>().applyRetry(api.login("79990000001", "secret1", "", "ru"))
                .toBlocking().first()
            val me = RetryTransformer<MeDataResponse>().applyRetry(api.me("80", "1000", "2000", "phone-1", login.token!!))
                .toBlocking().first()
            assertEquals("79990000001", me.meDataModel.userModel?.phone)

            val error = failure {
                RetryTransformer<MeDataResponse>().applyRetry(api.me("80", "1000", "2000", "phone-1", "unknown"))
                    .toBlocking().first()
            }
            assertTrue(error is ApiException)
        } finally {
            BackendStub.stop()
        }
    }
}
