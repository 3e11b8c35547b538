/*
 * Wraps the server's HTTP API in one class. The constructor builds five Retrofit ApiService
 * instances, each on its own OkHttp client with its own timeouts and interceptors, and every
 * public method forwards its arguments to one of them and returns that Observable unchanged. On
 * every client a header interceptor runs first, then an HttpLoggingInterceptor whose level is set
 * once from flags at build time. Every client except feedbackApi also runs interceptRequest, which
 * records each exchange through logInteractor and hands back a rebuilt response. Which client a
 * method calls therefore decides both its timeouts and whether the call is recorded.
 */
package ru.bradavik.asko.data.network

import com.google.gson.Gson
import rx.Observable
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.bradavik.asko.data.network.model.DataResponse
import ru.bradavik.asko.data.network.model.ContractDataResponse
import ru.bradavik.asko.data.network.model.FilterResponse
import ru.bradavik.asko.data.network.model.IdModelResponse
import ru.bradavik.asko.data.network.model.IdResponse
import ru.bradavik.asko.data.network.model.IdValueResponse
import ru.bradavik.asko.data.network.model.InspectionAgreementResponse
import ru.bradavik.asko.data.network.model.InspectionDynamicResponse
import ru.bradavik.asko.data.network.model.InstructionResponse
import ru.bradavik.asko.data.network.model.InsuredResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.OfflineServicesResponse
import ru.bradavik.asko.data.network.model.ProcessMetaNetwork
import ru.bradavik.asko.data.network.model.ProcessStatusesResponse
import ru.bradavik.asko.data.network.model.QuickPayoutResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.data.network.model.ReasonsResponse
import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse
import ru.bradavik.asko.data.network.model.SessionDataResponse
import ru.bradavik.asko.data.network.model.SessionResponse
import ru.bradavik.asko.data.network.model.StepsNetwork
import ru.bradavik.asko.data.network.model.StepsResponse
import ru.bradavik.asko.data.network.model.MeDataResponse
import ru.bradavik.asko.data.network.model.PageUrlResponse
import ru.bradavik.asko.inspection.LoginFlags
import ru.bradavik.asko.inspection.LogPresenter
import ru.bradavik.asko.model.CompleteByUserPostModel
import ru.bradavik.asko.model.FeedbackLogPartModel
import ru.bradavik.asko.model.FeedbackPostModel
import ru.bradavik.asko.model.LanguageModel
import ru.bradavik.asko.model.NetworkQueryLogModel
import ru.bradavik.asko.model.RateUsAlreadyPostModel
import ru.bradavik.asko.model.RateUsHintPostModel
import ru.bradavik.asko.model.RateUsShowPostModel
import ru.bradavik.asko.model.ShareInspectionPostModel
import ru.bradavik.asko.model.SystemInfoModel
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * All five clients share baseUrl and apiKey. stackTraceLogInteractor is read only while the
 * clients are built, to pick the HttpLoggingInterceptor level, so changing its flags later does
 * not affect existing clients. logInteractor receives the records made by interceptRequest. The
 * class and some methods are open, but a subclass still gets all five clients built by this
 * constructor.
 */
open class ApiClientFactory(
    private val baseUrl: String,
    private val apiKey: String,
    private val stackTraceLogInteractor: LoginFlags,
    private val logInteractor: LogPresenter,
    private val systemInfoModel: SystemInfoModel
) {

    /**
     * Properties initialize in declaration order during construction, after the constructor
     * properties that the builders read. mainApi uses 10-second connect, read and write timeouts
     * and records POST request bodies.
     */
    private val mainApi: ApiService = buildApi(baseUrl, apiKey, 10)
    /**
     * Same chain as mainApi, but with 15-second timeouts. Most calls in this class go through it.
     */
    private val coreApi: ApiService = buildApi(baseUrl, apiKey, 15)
    /**
     * Uses 100-second timeouts, and interceptRequest gets false, so request bodies are never read
     * into the log. The chunked video and photo uploads use this client.
     */
    private val mediaApi: ApiService = buildBasicApi(baseUrl, apiKey, 100)
    /**
     * Uses 100-second timeouts and only headers and HttpLoggingInterceptor. Only postLogPart and
     * postStorage use it.
     */
    private val feedbackApi: ApiService = buildPlainApi(baseUrl, apiKey, 100)
    /**
     * Like mainApi but with 20-second timeouts and LoggingInterceptor appended last. postFeedback
     * is its only user.
     */
    private val slowApi: ApiService = buildApiWithExtraInterceptor(baseUrl, apiKey, 20)

    /**
     * Called once per client build, so each of the four using clients gets its own interceptor
     * instance.
     */
    private fun createHeaderInterceptor(
        apiKey: String,
        systemInfoModel: SystemInfoModel
    ): (Interceptor.Chain) -> Response {
        // The systemInfoModel properties are read inside the lambda, on every request, not copied
        // when the client is built.
        return { chain: Interceptor.Chain ->
            val requestBuilder = chain.request().newBuilder()
            // addHeader appends rather than replaces, so if the request already carries a header
            // with the same name, both values are sent.
            requestBuilder.addHeader("Osmotr-apikey", apiKey)
            requestBuilder.addHeader("viewapp-version", systemInfoModel.viewppVersion)
            requestBuilder.addHeader("viewapp-os", systemInfoModel.os)
            requestBuilder.addHeader("viewapp-osversion", systemInfoModel.osVersion)
            requestBuilder.addHeader("viewapp-phone", systemInfoModel.deviceInfo)
            // The interceptor does not touch the response. Any failure from later interceptors or
            // the network passes straight up.
            val response = chain.proceed(requestBuilder.build())
            response
        }
    }

    // Logs the query and returns a copy of the response, since reading the body consumes it
    private fun Interceptor.Chain.interceptRequest(needLogRequest: Boolean): Response {
        // The request goes through the chain once; a failure to send it or to read the answer
        // reaches the caller.
        val request = request()
        // proceed runs the interceptors added after this one, and then the network call, so for
        // slowApi, LoggingInterceptor runs inside this call.
        val response = proceed(request)
        // string() reads the whole body into memory and closes it, whatever its size; the size
        // limit below only decides whether a record is written. A null body becomes an empty
        // string.
        val responseBody = response.body()?.string() ?: ""
        try {
            val url = request.url().toString()
            // The headers recorded already include those from the header interceptor, because that
            // interceptor runs earlier in the chain.
            val headers = Gson().toJson(request.headers())
            val method = request.method()
            val code = response.code()
            // Both timestamps come from OkHttp's own clock readings. For example, startTs 1000 and
            // endTs 1350 mean 350 ms between sending the request and receiving the response
            // headers.
            val startTs = response.sentRequestAtMillis()
            val endTs = response.receivedResponseAtMillis()

            // Stays null for non-POST methods and for mediaApi, which passes false. A null value
            // counts as 0 bytes in the size check below.
            var requestString: String? = null
            if (method == "POST" && needLogRequest) {
                val buffer = Buffer()
                // Serializes the body a second time into an in-memory buffer. A POST with no body
                // leaves the buffer empty, so the logged string is empty rather than null.
                request.body()?.writeTo(buffer)
                // The bytes are decoded as UTF-8 whatever charset the request declares.
                val charset: Charset = Charset.forName("UTF-8")
                requestString = buffer.readString(charset)
            }

            // Sizes are the UTF-8 byte counts of the strings, not their character counts, so
            // non-ASCII text counts more than once per character.
            val responseBodyByteSize = responseBody.toByteArray().size
            val requestStringByteSize = requestString?.toByteArray()?.size ?: 0
            // If either side is over the limit, the whole record is dropped, not just the large
            // part. For example, a 1,500,001-byte response with an empty request is not logged at
            // all, while exactly 1,500,000 bytes still is.
            if (responseBodyByteSize <= 1500000 && requestStringByteSize <= 1500000) {
                // Successful responses are logged without their body
                var responseLog = responseBody
                // Parses every logged response as ReasonsListResponse only to test success.
                // Non-JSON input throws here. An empty body makes Gson return null, and reading
                // success on that null also lands in the catch.
                try {
                    // A new Gson is built for each logged response. If success parses as false,
                    // the full body stays as the log text.
                    val gson = Gson()
                    if (gson.fromJson(
                            responseBody,
                            ReasonsListResponse::class.java
                        ).success
                    ) responseLog = ""
                } catch (e: Exception) {
                    // If the exception has no message, Kotlin's string concatenation appends the
                    // text null after the body.
                    responseLog = responseBody + e.message
                }

                // Runs on whatever thread executes the call. It is inside the outer try, so an
                // exception thrown by logNetworkQuery is also only printed.
                logInteractor.logNetworkQuery(
                    NetworkQueryLogModel(
                        method,
                        url,
                        headers,
                        requestString,
                        code,
                        startTs,
                        endTs,
                        responseLog
                    )
                )
            }
        } catch (e: Exception) {
            // A failure to log is only printed; the answer still goes back.
            e.printStackTrace()
        }

        // Built even when logging was skipped or failed. newBuilder keeps the original code and
        // headers; only the body is replaced.
        val responseClone = response.newBuilder()
        // With a null content type, ResponseBody.create encodes the string as UTF-8; otherwise it
        // uses the content type's charset, or UTF-8 if that type names none.
        responseClone.body(ResponseBody.create(response.body()?.contentType(), responseBody))
        return responseClone.build()
    }

    /**
     * Serves both mainApi and coreApi; only the timeout differs between them.
     */
    private fun buildApi(baseUrl: String, apiKey: String, timeout: Long): ApiService {
        val loggingInterceptor = HttpLoggingInterceptor()
        // With the flag off, the level stays at HttpLoggingInterceptor's default, which logs
        // nothing.
        if (stackTraceLogInteractor.isOfflineAllowed()) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        // Application interceptors run in the order they are added, so the order of the three
        // addInterceptor calls sets what each one sees.
        val client = OkHttpClient.Builder().apply {
            addInterceptor(
                createHeaderInterceptor(
                    apiKey,
                    systemInfoModel
                )
            )
            // Sits after the header interceptor, so at BODY level it prints the added headers too.
            addInterceptor(loggingInterceptor)
            // true makes interceptRequest record POST bodies as well as responses.
            addInterceptor { chain: Interceptor.Chain ->
                chain.interceptRequest(true)
            }
            // OkHttp applies read and write timeouts to each I/O operation, not to the whole call,
            // so a long transfer that keeps making progress is not cut off after ten seconds.
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
        }.build()
        // RxJavaCallAdapterFactory.create() returns synchronous Observables. The request and every
        // interceptor run on the thread that subscribes.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Same as buildApi except that LoggingInterceptor is added at the end of the chain.
     */
    private fun buildApiWithExtraInterceptor(
        baseUrl: String,
        apiKey: String,
        timeout: Long
    ): ApiService {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Uses the same flag and level as buildApi.
        if (stackTraceLogInteractor.isOfflineAllowed()) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        val client = OkHttpClient.Builder().apply {
            addInterceptor(
                createHeaderInterceptor(
                    apiKey,
                    systemInfoModel
                )
            )
            addInterceptor(loggingInterceptor)
            addInterceptor { chain: Interceptor.Chain ->
                chain.interceptRequest(true)
            }
            // Added after interceptRequest and HttpLoggingInterceptor, so both of them see and
            // record the request as it was before this interceptor handles it.
            addInterceptor(LoggingInterceptor)
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Differs from buildApi in three ways: a different flag decides the logging level, the level
     * is BASIC rather than BODY, and interceptRequest skips request bodies.
     */
    private fun buildBasicApi(baseUrl: String, apiKey: String, timeout: Long): ApiService {
        val loggingInterceptor = HttpLoggingInterceptor()
        if (stackTraceLogInteractor.isSyncAllowed()) {
            // BASIC prints only request and response lines, never bodies, so large multipart
            // uploads are not copied into the log output.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(
                createHeaderInterceptor(
                    apiKey,
                    systemInfoModel
                )
            )
            .addInterceptor(loggingInterceptor)
            .addInterceptor { chain: Interceptor.Chain ->
                chain.interceptRequest(false)
            }
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Has no interceptRequest, so calls on this client (log parts, storage uploads) never reach
     * logInteractor.logNetworkQuery. Uploading log parts therefore adds no new network log
     * entries.
     */
    private fun buildPlainApi(baseUrl: String, apiKey: String, timeout: Long): ApiService {
        // Uses the same flag and BASIC level as buildBasicApi.
        val loggingInterceptor = HttpLoggingInterceptor()
        if (stackTraceLogInteractor.isSyncAllowed()) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }
        // Only headers are added and lines printed. Responses reach Retrofit without being read
        // and rebuilt first.
        val client = OkHttpClient.Builder()
            .addInterceptor(
                createHeaderInterceptor(
                    apiKey,
                    systemInfoModel
                )
            )
            .addInterceptor(
                loggingInterceptor
            )
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Runs on coreApi, with 15-second timeouts.
     */
    fun postLanguage(
        languageModel: LanguageModel,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        coreApi.language(languageModel, token, offlineMoment)

    /**
     * Passes the arguments in the same order. productHash and versionHash may be null and are
     * forwarded as they are.
     */
    fun startInspection(
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        processId: Long,
        productHash: String?,
        versionHash: String?,
        processType: String,
        offlineMoment: String,
        token: String
    ): Observable<ProcessMetaNetwork> =
        coreApi.startInspection(
            chargeLevel,
            disk,
            memory,
            phoneId,
            processId,
            productHash,
            versionHash,
            processType,
            offlineMoment,
            token
        )

    /**
     * language is passed before offlineMoment, the reverse of this method's parameter order. Both
     * are Strings, so swapping them here would compile and send each value in the other's place.
     */
    open fun login(
        loginPhone: String,
        password: String,
        offlineMoment: String,
        language: String
    ): Observable<LoginResponse> =
        coreApi.login(loginPhone, password, language, offlineMoment)

    /**
     * Unlike startInspection, it sends no charge, disk, memory or phone values.
     */
    fun startInspectionV4(
        processId: Long,
        productHash: String?,
        versionHash: String?,
        processType: String,
        offlineMoment: String,
        token: String
    ): Observable<ProcessMetaNetwork> =
        coreApi.startInspectionV4(
            processId,
            productHash,
            versionHash,
            processType,
            offlineMoment,
            token
        )

    /**
     * The four device values are moved to the front, ahead of insureJson. The remaining arguments
     * keep their relative order.
     */
    fun newInspection(
        insureJson: String,
        offlineMoment: String,
        token: String,
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String
    ): Observable<IdValueResponse> =
        coreApi.newInspection(chargeLevel, disk, memory, phoneId, insureJson, offlineMoment, token)

    /**
     * Takes the same arguments as startInspectionV4 and passes them in the same order.
     */
    fun startInspectionV6(
        processId: Long,
        productHash: String?,
        versionHash: String?,
        processType: String,
        offlineMoment: String,
        token: String
    ): Observable<ProcessMetaNetwork> =
        coreApi.startInspectionV6(
            processId,
            productHash,
            versionHash,
            processType,
            offlineMoment,
            token
        )

    /**
     * The only newInspection variant without offlineMoment.
     */
    fun newInspectionV2(insureJson: String, token: String): Observable<IdValueResponse> =
        coreApi.newInspectionV2(insureJson, token)

    /**
     * Runs on mainApi, with 10-second timeouts.
     */
    fun steps(inspectionId: Long, processId: Long, token: String): Observable<StepsNetwork> =
        mainApi.steps(inspectionId, processId, token)

    /**
     * Runs on mainApi; processHash is passed second, as received.
     */
    fun newInspectionInstruction(inspectionId: Long, processHash: String, token: String): Observable<InstructionResponse> =
        mainApi.newInspectionInstruction(inspectionId, processHash, token)

    /**
     * newInspectionV3, V4 and V5 share one signature and forward in the same order.
     */
    fun newInspectionV3(
        insureJson: String,
        offlineMoment: String,
        token: String
    ): Observable<IdValueResponse> =
        coreApi.newInspectionV3(insureJson, offlineMoment, token)

    /**
     * Runs on mainApi and sends no token.
     */
    fun verifySberIdPhone(session: String, code: String): Observable<SberIdPersonDataResponse> =
        mainApi.verifySberIdPhone(session, code)

    fun newInspectionV4(
        insureJson: String,
        offlineMoment: String,
        token: String
    ): Observable<IdValueResponse> =
        coreApi.newInspectionV4(insureJson, offlineMoment, token)

    fun newInspectionV5(
        insureJson: String,
        offlineMoment: String,
        token: String
    ): Observable<IdValueResponse> =
        coreApi.newInspectionV5(insureJson, offlineMoment, token)

    /**
     * lastUpdated is forwarded as a Long, unchanged.
     */
    fun offlineServices(
        lastUpdated: Long,
        token: String
    ): Observable<OfflineServicesResponse> =
        coreApi.offlineServices(lastUpdated, token)

    /**
     * Open; sends only the phone, with no token.
     */
    open fun passwordReset(phone: String): Observable<SessionDataResponse> =
        coreApi.passwordReset(phone)

    /**
     * session moves from last to first, followed by smcCode and then password.
     */
    open fun passwordResetVerify(
        smcCode: String,
        password: String,
        session: String
    ): Observable<LoginResponse> =
        coreApi.passwordResetVerify(session, smcCode, password)

    /**
     * Runs on mainApi; the three strings keep their order.
     */
    fun personData(
        session: String,
        codeVerifier: String,
        authCode: String
    ): Observable<SberIdPersonDataResponse> =
        mainApi.personData(session, codeVerifier, authCode)

    /**
     * Runs on mediaApi, with 100-second timeouts and no request-body logging. token moves to sit
     * between specId and chunkIndex, and params goes last.
     */
    fun postBackgroundVideo(
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        chunkIndex: Int,
        chunkLength: Int,
        params: Map<String, RequestBody>,
        token: String
    ): Observable<ReasonsListResponse> =
        mediaApi.postBackgroundVideo(
            processHash,
            instructionHash,
            partId,
            specId,
            token,
            chunkIndex,
            chunkLength,
            params
        )

    /**
     * Runs on coreApi, unlike the chunk uploads, so this request's body is recorded when the call
     * is a POST.
     */
    fun postBackgroundVideoMeta(
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        ghostJson: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postBackgroundVideoMeta(
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            ghostJson,
            offlineMoment,
            token
        )

    /**
     * Same as postBackgroundVideoMeta without ghostJson.
     */
    fun postBackgroundVideoMetaV2(
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postBackgroundVideoMetaV2(
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            offlineMoment,
            token
        )

    /**
     * Passes the arguments unchanged, with coreApi's timeouts.
     */
    fun postContract(
        inspectionId: Long,
        contractJson: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postContract(
            inspectionId,
            contractJson,
            token
        )

    /**
     * Token may be null here. It is passed after the model, matching the ApiService order. The
     * body goes gzipped through slowApi, whose LoggingInterceptor compresses it.
     */
    fun postFeedback(
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        token: String?,
        feedbackPostModel: FeedbackPostModel
    ): Observable<IdResponse> =
        slowApi.postFeedback(chargeLevel, disk, memory, phoneId, feedbackPostModel, token)

    /**
     * Runs on mainApi; token precedes offlineMoment, as in the parameters.
     */
    fun postGroupFields(
        inspectionId: Long,
        groupId: String,
        fieldsJson: String,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        mainApi.postGroupFields(inspectionId, groupId, fieldsJson, token, offlineMoment)

    /**
     * The map is forwarded as it is; its entries are not checked or copied here.
     */
    fun postInspectionByExternalLink(
        parametersMap: Map<String, String>,
        token: String
    ): Observable<IdModelResponse> =
        coreApi.postInspectionByExternalLink(parametersMap, token)

    /**
     * Passes all twelve arguments in the same order. Both JSON strings come before the device
     * values.
     */
    fun postInspectionInstruction(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        json: String,
        ghostJson: String,
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        offlineMoment: String,
        token: String
    ): Observable<InstructionResponse> =
        coreApi.postInspectionInstruction(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            json,
            ghostJson,
            chargeLevel,
            disk,
            memory,
            phoneId,
            offlineMoment,
            token
        )

    /**
     * The V4 form drops ghostJson and the device values.
     */
    fun postInspectionInstructionV4(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        json: String,
        offlineMoment: String,
        token: String
    ): Observable<InstructionResponse> =
        coreApi.postInspectionInstructionV4(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            json,
            offlineMoment,
            token
        )

    /**
     * Runs on coreApi, with 15-second timeouts.
     */
    fun postInsured(
        inspectionId: Long,
        insuredJson: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postInsured(inspectionId, insuredJson, token)

    /**
     * Runs on feedbackApi and sends no token argument.
     */
    fun postLogPart(
        feedbackId: Long,
        feedbackLogPartModel: FeedbackLogPartModel
    ): Observable<ReasonsListResponse> =
        feedbackApi.postLogPart(feedbackId, feedbackLogPartModel)

    /**
     * objectDataJson may be null and is forwarded as null.
     */
    fun postObject(
        inspectionId: Long,
        objectDataJson: String?,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postObject(inspectionId, objectDataJson, token)

    /**
     * Uploads a single file as one multipart part through coreApi. Because interceptRequest runs
     * on that client, a POST body here is serialized again into memory for the log.
     */
    fun postPersonFile(
        inspectionId: Long,
        personType: String,
        documentType: String,
        filePath: String,
        token: String
    ): Observable<ReasonsListResponse> {
        // The path is not checked here. RequestBody.create with a File opens the file only when
        // the body is written, so a missing file fails at send time.
        val file = File(filePath)
        // The media type is fixed whatever the file's real format.
        val fileReqBody = RequestBody.create(MediaType.parse("multipart/image"), file)
        val map: MutableMap<String, RequestBody> = mutableMapOf()
        val fileName = file.name
        // The key is placed inside the part's Content-Disposition name, so the embedded quotes add
        // a filename. For /a/b/photo.jpg the header becomes name="file"; filename="photo.jpg".
        map.put("file\"; filename=\"" + fileName + "\"", fileReqBody)
        return coreApi.postPersonFile(inspectionId, personType, documentType, map, token)
    }

    /**
     * Same argument layout as postBackgroundVideo, with inspectionId first. token moves ahead of
     * chunkIndex and chunkLength.
     */
    fun postStepVideo(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        chunkIndex: Int,
        chunkLength: Int,
        params: Map<String, RequestBody>,
        token: String
    ): Observable<ReasonsListResponse> =
        mediaApi.postStepVideo(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            specId,
            token,
            chunkIndex,
            chunkLength,
            params
        )

    /**
     * Passes the device values first, in the same order as received.
     */
    fun postVideoInstruction(
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        ghostJson: String,
        offlineMoment: String,
        token: String
    ): Observable<InstructionResponse> =
        coreApi.postVideoInstruction(
            chargeLevel,
            disk,
            memory,
            phoneId,
            inspectionId,
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            ghostJson,
            offlineMoment,
            token
        )

    /**
     * Runs on coreApi and forwards the device values and token in order.
     */
    fun me(
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        token: String
    ): Observable<MeDataResponse> = coreApi.me(chargeLevel, disk, memory, phoneId, token)

    /**
     * Drops ghostJson and the device values from postVideoInstruction; the order is unchanged.
     */
    fun postVideoInstructionV4(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        offlineMoment: String,
        token: String
    ): Observable<InstructionResponse> =
        coreApi.postVideoInstructionV4(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            offlineMoment,
            token
        )

    /**
     * Passes thirteen arguments in the order received. The JSON strings come before the device
     * values.
     */
    fun postStepVideoMeta(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        ghostJson: String,
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postStepVideoMeta(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            ghostJson,
            chargeLevel,
            disk,
            memory,
            phoneId,
            offlineMoment,
            token
        )

    /**
     * Takes no arguments and sends no token.
     */
    fun getAgreement(): Observable<PageUrlResponse> =
        coreApi.getAgreement()

    /**
     * Same as postStepVideoMeta without ghostJson and the device values.
     */
    fun postStepVideoMetaV2(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        specId: Int,
        json: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.postStepVideoMetaV2(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            specId,
            json,
            offlineMoment,
            token
        )

    /**
     * dbFileType moves ahead of params. The call runs on feedbackApi, so it has 100-second
     * timeouts and interceptRequest never records it.
     */
    fun postStorage(
        inspectionId: Long,
        params: Map<String, RequestBody>,
        dbFileType: String,
        token: String
    ): Observable<ReasonsListResponse> =
        feedbackApi.postStorage(inspectionId, dbFileType, params, token)

    /**
     * Runs on coreApi, with 15-second timeouts.
     */
    fun archive(inspectionId: Long, token: String): Observable<ReasonsListResponse> =
        coreApi.archive(inspectionId, token)

    /**
     * fromJson is forwarded as the body argument, unchanged.
     */
    fun postUserProfileForm(
        fromJson: String,
        token: String
    ): Observable<ReasonsListResponse> =
        mainApi.postUserProfileForm(fromJson, token)

    /**
     * Runs on mainApi, so it has 10-second timeouts, and its POST body is recorded.
     */
    fun completeByUser(
        inspectionId: Long,
        processType: String,
        completeByUserPostModel: CompleteByUserPostModel,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        mainApi.completeByUser(inspectionId, processType, completeByUserPostModel, token, offlineMoment)

    /**
     * Keeps the argument order, with token before offlineMoment.
     */
    fun postValueForNewInspection(
        inspectionId: Long,
        fieldsValueJson: String,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        coreApi.postValueForNewInspection(inspectionId, fieldsValueJson, token, offlineMoment)

    /**
     * Runs on coreApi, with 15-second timeouts.
     */
    fun completeInspection(
        inspectionId: Long,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        coreApi.completeInspection(inspectionId, token, offlineMoment)

    /**
     * Runs on mainApi, with 10-second timeouts.
     */
    fun processStatuses(inspectionId: Long, token: String): Observable<ProcessStatusesResponse> =
        mainApi.processStatuses(inspectionId, token)

    /**
     * Passes the arguments in order; there is no offlineMoment.
     */
    fun completeMultiStepInstruction(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        token: String
    ): Observable<InstructionResponse> =
        coreApi.completeMultiStepInstruction(
            inspectionId,
            processHash,
            instructionHash,
            chargeLevel,
            disk,
            memory,
            phoneId,
            token
        )

    /**
     * Runs on coreApi and returns ContractDataResponse.
     */
    fun contract(inspectionId: Long, token: String): Observable<ContractDataResponse> =
        coreApi.contract(inspectionId, token)

    /**
     * All five quickPayout calls run on mainApi, with 10-second timeouts.
     */
    fun quickPayoutAcknowledged(
        inspectionId: Long,
        status: String,
        token: String
    ): Observable<ReasonsListResponse> =
        mainApi.quickPayoutAcknowledged(inspectionId, status, token)

    fun quickPayoutAgreed(inspectionId: Long, token: String): Observable<QuickPayoutResponse> =
        mainApi.quickPayoutAgreed(inspectionId, token)

    fun quickPayoutRefused(inspectionId: Long, token: String): Observable<QuickPayoutResponse> =
        mainApi.quickPayoutRefused(inspectionId, token)

    fun quickPayoutSmsSession(inspectionId: Long, token: String): Observable<SessionDataResponse> =
        mainApi.quickPayoutSmsSession(inspectionId, token)

    /**
     * session and code keep their order between inspectionId and token.
     */
    fun quickPayoutSmsSessionVerify(
        inspectionId: Long,
        session: String,
        code: String,
        token: String
    ): Observable<QuickPayoutResponse> =
        mainApi.quickPayoutSmsSessionVerify(inspectionId, session, code, token)

    /**
     * Open; only the token is sent.
     */
    open fun filter(token: String): Observable<FilterResponse> =
        coreApi.filter(token)

    /**
     * rateUsAlready, rateUsHint and rateUsShow all pass the model, then offlineMoment, then token.
     */
    fun rateUsAlready(
        rateUsAlreadyPostModel: RateUsAlreadyPostModel,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.rateUsAlready(rateUsAlreadyPostModel, offlineMoment, token)

    /**
     * Runs on coreApi and takes only the inspection and token.
     */
    fun hideStepHint(
        inspectionId: Long,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.hideStepHint(inspectionId, token)

    fun rateUsHint(
        rateUsHintPostModel: RateUsHintPostModel,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.rateUsHint(rateUsHintPostModel, offlineMoment, token)

    /**
     * token precedes offlineMoment, as received.
     */
    fun inspectionAgreement(
        inspectionId: Long,
        token: String,
        offlineMoment: String
    ): Observable<InspectionAgreementResponse> =
        coreApi.inspectionAgreement(inspectionId, token, offlineMoment)

    fun rateUsShow(
        rateUsShowPostModel: RateUsShowPostModel,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.rateUsShow(rateUsShowPostModel, offlineMoment, token)

    /**
     * Arguments keep their order: session, smsCode, token, then offlineMoment.
     */
    fun inspectionAgreementVerify(
        inspectionId: Long,
        session: String,
        smsCode: String,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsListResponse> =
        coreApi.inspectionAgreementVerify(inspectionId, session, smsCode, token, offlineMoment)

    /**
     * Runs on coreApi and returns SessionDataResponse.
     */
    fun requestInspectionSms(
        inspectionId: Long,
        token: String,
        offlineMoment: String
    ): Observable<SessionDataResponse> =
        coreApi.requestInspectionSms(inspectionId, token, offlineMoment)

    /**
     * Runs on mainApi, with 10-second timeouts.
     */
    fun inspectionDynamic(inspectionId: Long, token: String): Observable<InspectionDynamicResponse> =
        mainApi.inspectionDynamic(inspectionId, token)

    /**
     * Takes no arguments and sends no token.
     */
    fun requestSessionParams(): Observable<SessionResponse> =
        mainApi.requestSessionParams()

    /**
     * Runs on mediaApi. Unlike the video chunk calls, params stays before token here, so the order
     * matches the parameters.
     */
    fun inspectionPhotoFixing(
        processHash: String,
        instructionHash: String,
        specId: Int,
        chunkIndex: Int,
        chunkLength: Int,
        params: Map<String, RequestBody>,
        token: String
    ): Observable<ReasonsListResponse> =
        mediaApi.inspectionPhotoFixing(
            processHash,
            instructionHash,
            specId,
            chunkIndex,
            chunkLength,
            params,
            token
        )

    /**
     * Sends no token; the session comes first.
     */
    fun requestSms(session: String, agreementPageUrl: String): Observable<ReasonsListResponse> =
        coreApi.requestSms(session, agreementPageUrl)

    /**
     * Same layout and client as inspectionPhotoFixing.
     */
    fun inspectionPhotoFrontalFixing(
        processHash: String,
        instructionHash: String,
        specId: Int,
        chunkIndex: Int,
        chunkLength: Int,
        params: Map<String, RequestBody>,
        token: String
    ): Observable<ReasonsListResponse> =
        mediaApi.inspectionPhotoFrontalFixing(
            processHash,
            instructionHash,
            specId,
            chunkIndex,
            chunkLength,
            params,
            token
        )

    /**
     * processHash follows the device values, as received.
     */
    fun resetProcess(
        chargeLevel: String,
        disk: String,
        memory: String,
        phoneId: String,
        processHash: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.resetProcess(chargeLevel, disk, memory, phoneId, processHash, token)

    /**
     * Same layout and client as inspectionPhotoFixing.
     */
    fun inspectionPhotoGalleryFixing(
        processHash: String,
        instructionHash: String,
        specId: Int,
        chunkIndex: Int,
        chunkLength: Int,
        params: Map<String, RequestBody>,
        token: String
    ): Observable<ReasonsListResponse> =
        mediaApi.inspectionPhotoGalleryFixing(
            processHash,
            instructionHash,
            specId,
            chunkIndex,
            chunkLength,
            params,
            token
        )

    /**
     * Runs on mainApi and sends no token.
     */
    fun setUserPhone(phoneNumber: String, session: String): Observable<SessionDataResponse> =
        mainApi.setUserPhone(phoneNumber, session)

    /**
     * Returns StepsResponse, from coreApi.
     */
    fun result(processHash: String, token: String): Observable<StepsResponse> =
        coreApi.result(processHash, token)

    /**
     * The model moves from second to last, after token and offlineMoment.
     */
    fun shareInspection(
        inspectionId: Long,
        shareInspectionPostModel: ShareInspectionPostModel,
        token: String,
        offlineMoment: String
    ): Observable<ReasonsResponse> =
        coreApi.shareInspection(inspectionId, token, offlineMoment, shareInspectionPostModel)

    /**
     * Open; runs on mainApi, with 10-second timeouts.
     */
    open fun inspections(token: String): Observable<DataResponse> =
        mainApi.inspections(token)

    /**
     * Open; the three strings keep their order.
     */
    open fun signUpVerify(
        session: String,
        agreementPageUrl: String,
        code: String
    ): Observable<LoginResponse> =
        coreApi.signUpVerify(session, agreementPageUrl, code)

    /**
     * token and offlineMoment move ahead of json and ghostJson, right after partId.
     */
    fun instructionMeta(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        json: String,
        ghostJson: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.instructionMeta(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            token,
            offlineMoment,
            json,
            ghostJson
        )

    /**
     * Open; passes the six strings in the same order.
     */
    open fun signUp(
        phone: String,
        passwordHash: String,
        firstName: String,
        lastName: String,
        middleName: String,
        language: String
    ): Observable<SessionDataResponse> =
        coreApi.signUp(
            phone,
            passwordHash,
            firstName,
            lastName,
            middleName,
            language
        )

    /**
     * Same reordering as instructionMeta: token and offlineMoment go before json.
     */
    fun instructionMetaV3(
        inspectionId: Long,
        processHash: String,
        instructionHash: String,
        partId: Int,
        json: String,
        offlineMoment: String,
        token: String
    ): Observable<ReasonsListResponse> =
        coreApi.instructionMetaV3(
            inspectionId,
            processHash,
            instructionHash,
            partId,
            token,
            offlineMoment,
            json
        )

    /**
     * Open; forwards phone and offlineMoment in order.
     */
    open fun signin(
        phone: String,
        offlineMoment: String
    ): Observable<SessionDataResponse> =
        coreApi.signin(phone, offlineMoment)

    /**
     * Runs on coreApi and returns InsuredResponse.
     */
    fun insured(inspectionId: Long, token: String): Observable<InsuredResponse> =
        coreApi.insured(inspectionId, token)

    /**
     * Open; forwards session, code and offlineMoment in order.
     */
    open fun signinVerify(
        session: String,
        code: String,
        offlineMoment: String
    ): Observable<LoginResponse> =
        coreApi.signinVerify(session, code, offlineMoment)

    /**
     * A single object, used only by slowApi's client. It holds no state of its own.
     */
    private object LoggingInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            // A new GzipRequestInterceptor is created for every request, so nothing it holds
            // carries over from one call to the next.
            val gzipInterceptor = GzipRequestInterceptor()
            return gzipInterceptor.intercept(chain)
        }
    }
}
