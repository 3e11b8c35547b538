/*
 * Declares the Retrofit contract for the app's backend: accounts and SMS-code sign-in, profile and
 * settings, inspections and their processes, instruction steps with chunked photo and video
 * uploads, quick payouts, feedback and rate-us events. Retrofit turns each annotated method into
 * an HTTP call. It fills path segments, query parameters, form fields, headers or multipart parts
 * from the arguments and decodes the reply into the declared model. Every method returns an RxJava
 * 1 Observable, so a request is made when the caller subscribes. Most calls carry a token query
 * parameter, and many also send offlineMoment and four viewapp device headers. Sign-in, password
 * reset and agreement flows come in pairs: one call returns session data, and a verify call takes
 * a session value and a code.
 */
package ru.bradavik.asko.data.network

import okhttp3.RequestBody
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import ru.bradavik.asko.data.network.model.ContractDataResponse
import ru.bradavik.asko.data.network.model.DataResponse
import ru.bradavik.asko.data.network.model.FilterResponse
import ru.bradavik.asko.data.network.model.IdModelResponse
import ru.bradavik.asko.data.network.model.IdResponse
import ru.bradavik.asko.data.network.model.IdValueResponse
import ru.bradavik.asko.data.network.model.InspectionAgreementResponse
import ru.bradavik.asko.data.network.model.InspectionDynamicResponse
import ru.bradavik.asko.data.network.model.InstructionResponse
import ru.bradavik.asko.data.network.model.InsuredResponse
import ru.bradavik.asko.data.network.model.LoginResponse
import ru.bradavik.asko.data.network.model.MeDataResponse
import ru.bradavik.asko.data.network.model.OfflineServicesResponse
import ru.bradavik.asko.data.network.model.PageUrlResponse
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
import ru.bradavik.asko.model.ShareInspectionPostModel
import ru.bradavik.asko.model.LanguageModel
import ru.bradavik.asko.model.CompleteByUserPostModel
import ru.bradavik.asko.model.RateUsAlreadyPostModel
import ru.bradavik.asko.model.RateUsHintPostModel
import ru.bradavik.asko.model.RateUsShowPostModel
import ru.bradavik.asko.model.FeedbackLogPartModel
import ru.bradavik.asko.model.FeedbackPostModel

/**
 * Has no implementation of its own: Retrofit builds a proxy from these annotations. A wrong
 * annotation shows up at runtime, when the method is parsed, and not at compile time.
 */
interface ApiService {
    /**
     * Sends all six values in one form-encoded body and carries no token. middleName is non-null,
     * so callers must always pass some value for it.
     */
    @FormUrlEncoded
    @POST("api/v3/signup")
    fun signUp(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("middleName") middleName: String,
        @Field("language") language: String
    ) : Observable<SessionDataResponse>

    /**
     * Wire names come from the annotations, not from the Kotlin names. The argument named pin is
     * sent as session, uuid as agreementPageUrl and SMS as code. Callers must pass the values in
     * that positional order.
     */
    @FormUrlEncoded
    @POST("api/v2/signup/verify")
   fun signUpVerify(@Field("session") pin: String,
                          @Field("agreementPageUrl") uuid: String,
                          @Field("code") SMS: String) : Observable<LoginResponse>

    /**
     * Credentials and language go in the form body, while offlineMoment goes in the URL query
     * string. This call returns the same LoginResponse type as the signUpVerify, signinVerify and
     * passwordResetVerify calls.
     */
    @FormUrlEncoded
    @POST("api/v1/login")
    fun login(@Field("login") login: String,
              @Field("password") password: String,
              @Field("language") language: String,
              @Query("offlineMoment") offlineMoment: String
    ) : Observable<LoginResponse>

    /**
     * First half of phone sign-in: only the phone is posted, and session data comes back. The
     * pairing call is signinVerify, which takes a session and a code.
     */
    @FormUrlEncoded
    @POST("api/v1/signin")
    fun signin(@Field("phone") phone: String,
                     @Query("offlineMoment") offlineMoment: String
    ) : Observable<SessionDataResponse>

    /**
     * Second half of phone sign-in. Session and code travel as form fields, and offlineMoment
     * travels as a query parameter.
     */
    @FormUrlEncoded
    @POST("api/v1/signin/verify")
    fun signinVerify(@Field("session") session: String,
                              @Field("code") code: String,
                              @Query("offlineMoment") offlineMoment: String
    ) : Observable<LoginResponse>

    /**
     * Starts a reset with the phone alone and no token. It replies with the same
     * SessionDataResponse type as signin.
     */
    @FormUrlEncoded
    @POST("api/v1/password/reset")
    fun passwordReset(@Field("phone") phone: String) : Observable<SessionDataResponse>

    /**
     * As in signUpVerify, the Kotlin names differ from the wire names. pin is sent as session and
     * uuid as code, next to the new password.
     */
    @FormUrlEncoded
    @POST("api/v1/password/reset/verify")
    fun passwordResetVerify(@Field("session") pin: String,
                               @Field("code") uuid: String,
                               @Field("password") password: String) : Observable<LoginResponse>

    /**
     * The path begins with a slash, so Retrofit resolves it from the host root and drops any path
     * the base URL carries. Slash-less paths such as api/v3/signup are appended to the base URL's
     * path instead. The two forms reach the same place only when the base URL has no path of its
     * own.
     */
    @FormUrlEncoded
    @POST("/api/v1/personalagreement/getsms")
    fun requestSms(
        @Field("session") session: String,
        @Field("agreementPageUrl") agreementPageUrl: String
    ) : Observable<ReasonsListResponse>

    /**
     * A bare GET with no token, query or body. Its reply type, SessionResponse, differs from the
     * SessionDataResponse returned by the other session-starting calls.
     */
    @GET("/api/v2/sberid/session")
    fun requestSessionParams(
    ) : Observable<SessionResponse>

    /**
     * All three values go into the query string of this GET, so they appear in the request URL
     * rather than in a body.
     */
    @GET("/api/v1/sberid/profile")
    fun personData(
        @Query("session") session: String,
        @Query("code_verifier") verifier: String,
        @Query("auth_code") code: String
    ) : Observable<SberIdPersonDataResponse>

    @FormUrlEncoded
    @PUT("/api/v1/sberid/user/phone")
    fun setUserPhone(
        @Field("phone") phone: String,
        @Field("session") session: String
    ) : Observable<SessionDataResponse>

    /**
     * Posts the session and code for the phone set by setUserPhone. It replies with the same
     * person-data model as personData.
     */
    @FormUrlEncoded
    @POST("/api/v1/sberid/user/phone/verify")
    fun verifySberIdPhone(
        @Field("session") session: String,
        @Field("code") code: String
    ) : Observable<SberIdPersonDataResponse>

    /**
     * Each viewapp header is set from its argument on this request only. The strings go out as
     * given, so callers must format charge level, disk and memory before calling.
     */
    @GET("/api/v2/me")
    fun me(
        @Header("viewapp-charge-level") chargeLevel: String,
        @Header("viewapp-disk") disk: String,
        @Header("viewapp-memory") memory: String,
        @Header("viewapp-phone-id") phoneId: String,
        @Query("token") token: String
        ) : Observable<MeDataResponse>

    /**
     * LanguageModel is encoded by the converter registered on the Retrofit instance and sent as
     * the PUT body. The token and offlineMoment stay in the URL.
     */
    @PUT("/api/v1/user/settings")
    fun language(
        @Body body: LanguageModel,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
        ) : Observable<ReasonsListResponse>

    /**
     * Declared as Observable<Any>, so no model type guides decoding and callers receive whatever
     * the converter yields for an untyped target. It uses a relative v1 path and no device
     * headers, unlike me.
     */
    @GET("api/v1/me")
    fun user(@Query ("token") token: String): Observable<Any>

    /**
     * Relative path, so it is appended to the base URL's path, unlike the slash-prefixed calls
     * around it.
     */
    @GET("api/v6/inspections")
    fun inspections(@Query("token") token: String):Observable<DataResponse>

    /**
     * A token-only GET decoded into FilterResponse.
     */
    @GET("/api/v1/filter")
    fun filter(@Query("token") token: String): Observable<FilterResponse>

    /**
     * Takes no arguments at all, so it sends neither a token nor a query.
     */
    @GET("/api/v1/agreement")
    fun getAgreement(): Observable<PageUrlResponse>

    @GET("/api/v3/inspection/{id}")
    fun inspection(@Path("id") caseId: Long, @Query("token") token: String): Observable<Any>

    @Multipart
    @POST("/api/v1/inspection/{inspectionId}/{userType}/{documentType}")
    fun postPersonFile(
        @Path("inspectionId") inspectionId: Long,
        @Path("userType") signName: String,
        @Path("documentType") group: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Path segments are matched by name, not by argument order: index fills multiIndex and index2
     * fills videoIndex. instruction and ghost are form fields. Compare postVideoInstructionV4,
     * which sends neither ghost nor the device headers.
     */
    @FormUrlEncoded
    @POST("/api/v5/inspection/{id}/process/{processHash}/instruction/{instructionHash}/{multiIndex}/{videoIndex}")
    fun postVideoInstruction(
        @Header("viewapp-charge-level") chargeLevel: String,
        @Header("viewapp-disk") disk: String,
        @Header("viewapp-memory") memory: String,
        @Header("viewapp-phone-id") phoneId: String,
        @Path("id") id: Long,
        @Path("processHash") processType: String,
        @Path("instructionHash") instructionHash: String,
        @Path("multiIndex") index: Int,
        @Path("videoIndex") index2: Int,
        @Field("instruction") instruction: String,
        @Field("ghost") ghost: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<InstructionResponse>

    /**
     * These static headers are added to every postFeedback request. They mark the
     * converter-encoded body as UTF-8 JSON and ask for a JSON reply.
     */
    @Headers(
        "Content-Type: application/json;charset=utf-8",
        "Accept: application/json"
    )
    /**
     * token is nullable, and Retrofit omits a query parameter whose value is null, so this can be
     * sent with no token. postStorage and postLogPart take a feedbackId in their paths.
     */
    @POST("/api/v2/feedback")
    fun postFeedback(
        @Header("viewapp-charge-level") chargeLevel: String,
        @Header("viewapp-disk") disk: String,
        @Header("viewapp-memory") memory: String,
        @Header("viewapp-phone-id") phoneId: String,
        @Body body: FeedbackPostModel,
                      @Query("token") token: String?
    ):Observable<IdResponse>


    /**
     * Uploads multipart parts under a feedback id and a type segment. It suppresses wildcards on
     * RequestBody for the same reason as postPersonFile.
     */
    @Multipart
    @POST("/api/v1/storage/{feedbackId}/{type}")
    fun postStorage(
        @Path("feedbackId") id: Long,
        @Path("type") type: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Sends FeedbackLogPartModel as a converter-encoded body and carries no token query, unlike
     * postStorage.
     */
    @POST("/api/v1/feedback/{feedbackId}/logpart")
    fun postLogPart(
        @Path("feedbackId") id: Long,
        @Body body: FeedbackLogPartModel
    ): Observable<ReasonsListResponse>

    /**
     * A GET of the instruction data for one process. The process is identified by the inspection
     * id and the process hash in the path.
     */
    @GET("/api/v3/inspection/{id}/process/{hash}/instruction")
    fun newInspectionInstruction(@Path("id") caseId: Long,
                    @Path("hash") hash: String,
                    @Query("token") token: String
    ):Observable<InstructionResponse>

    /**
     * A POST with no body parameter, so an empty body is sent. The hash arrives through the Kotlin
     * parameter named id and fills processHash.
     */
    @POST("/api/v1/inspection/process/{processHash}/reset")
    fun resetProcess(@Header("viewapp-charge-level") chargeLevel: String,
                     @Header("viewapp-disk") disk: String,
                     @Header("viewapp-memory") memory: String,
                     @Header("viewapp-phone-id") phoneId: String,
                     @Path("processHash") id: String,
                     @Query("token") token: String):Observable<ReasonsListResponse>

    /**
     * Untyped reply, like inspection and getForm, so callers read the converter's generic result.
     */
    @GET("/api/v1/inspection/params")
    fun newInspectionSchemes(@Query("token") token: String): Observable<Any>

    /**
     * V2 to V6 all post one insure field. V2 sends no offlineMoment, while V3 to V5 add it with
     * identical signatures and differ only in the path version. The trailing slash in each path is
     * kept in the request URL.
     */
    @FormUrlEncoded
    @POST("/api/v2/inspection/")
    fun newInspectionV2(@Field("insure") insure: String,
                        @Query("token") token: String): Observable<IdValueResponse>

    @FormUrlEncoded
    @POST("/api/v3/inspection/")
    fun newInspectionV3(@Field("insure") insure: String,
                        @Query("offlineMoment") offlineMoment: String,
                        @Query("token") token: String): Observable<IdValueResponse>

    @FormUrlEncoded
    @POST("/api/v4/inspection/")
    fun newInspectionV4(@Field("insure") insure: String,
                        @Query("offlineMoment") offlineMoment: String,
                        @Query("token") token: String): Observable<IdValueResponse>

    /**
     * Same signature as V3 and V4; only the version segment of the path changes.
     */
    @FormUrlEncoded
    @POST("/api/v5/inspection/")
    fun newInspectionV5(@Field("insure") insure: String,
                        @Query("offlineMoment") offlineMoment: String,
                        @Query("token") token: String): Observable<IdValueResponse>

    /**
     * v6 creation: the V5 arguments plus the four device headers. Like the older versions, it
     * returns IdValueResponse.
     */
    @FormUrlEncoded
    @POST("/api/v6/inspection/")
    fun newInspection(@Header("viewapp-charge-level") chargeLevel: String,
                        @Header("viewapp-disk") disk: String,
                        @Header("viewapp-memory") memory: String,
                        @Header("viewapp-phone-id") phoneId: String,
                        @Field("insure") insure: String,
                      @Query("offlineMoment") offlineMoment: String,
                        @Query("token") token: String): Observable<IdValueResponse>

    /**
     * Reads a form by the id in the path and returns an untyped reply.
     */
    @GET("/api/v1/service/form/{id}")
    fun getForm(
        @Path("id") id: Long,
        @Query("token") token: String
    ): Observable<Any>

    @PUT("/api/v1/user/profile/form")
    @FormUrlEncoded
    fun postUserProfileForm(
        @Field("fields") fields: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * PUT with a converter-encoded CompleteByUserPostModel body. processType fills the
     * processTypeId segment, and offlineMoment goes in the query.
     */
    @PUT("/api/v1/inspection/{inspectionId}/processType/{processTypeId}/isCompletedByUser")
    fun completeByUser(
        @Path("inspectionId") inspectionId: Long,
        @Path("processTypeId") processType: String,
        @Body body: CompleteByUserPostModel,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<ReasonsListResponse>

    /**
     * Wire names differ from Kotlin names: serviceId is sent as object and serviceId2 as
     * serviceId. The Long fields are written in decimal form.
     */
    @FormUrlEncoded
    @POST("/api/v4/inspection/type")
    fun inspectionService(
        @Field("insureTypeId") insureTypeId: Long,
        @Field("object") serviceId: String,
        @Field("serviceId") serviceId2: Long,
        @Field("companyId") companyId: Long,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * Reads the same path that postGroupFields writes to, with the group id as a string segment.
     */
    @GET("/api/v1/inspection/{inspectionId}/group/{groupId}/form")
    fun getGroupFields(
        @Path("inspectionId") inspectionId: Long,
        @Path("groupId") groupId: String,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * Writes the group's fields back to the path read by getGroupFields, sending them as one
     * encoded string with offlineMoment.
     */
    @FormUrlEncoded
    @POST("/api/v1/inspection/{inspectionId}/group/{groupId}/form")
    fun postGroupFields(
        @Path("inspectionId") inspectionId: Long,
        @Path("groupId") groupId: String,
        @Field("fields") fields: String,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<ReasonsListResponse>

    /**
     * Reads the insured party of one inspection. postInsured writes it to the same path.
     */
    @GET("/api/v1/inspection/{id}/insured")
    fun insured(
        @Path("id") inspectionId: Long,
        @Query("token") token: String
    ): Observable<InsuredResponse>

    /**
     * Sends the insured data as one string field in a POST form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/inspection/{id}/insured")
    fun postInsured(
        @Path("id") inspectionId: Long,
        @Field("insured") insured: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Untyped read of an inspection's object. postObject writes to the same path with PUT.
     */
    @GET("/api/v1/inspection/{id}/object")
    fun insureObject(
        @Path("id") inspectionId: Long,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * obj is nullable. When it is null, Retrofit leaves the object field out of the form body, so
     * the PUT body may be empty.
     */
    @FormUrlEncoded
    @PUT("/api/v1/inspection/{id}/object")
    fun postObject(
        @Path("id") inspectionId: Long,
        @Field("object") obj: String?,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Reads the contract decoded into ContractDataResponse. postContract writes it back with PUT.
     */
    @GET("/api/v1/inspection/{id}/contract")
    fun contract(
        @Path("id") inspectionId: Long,
        @Query("token") token: String
    ): Observable<ContractDataResponse>

    /**
     * A GET that carries only the inspection id and the token, and replies with the common
     * ReasonsListResponse.
     */
    @GET("/api/v1/inspection/{inspectionId}/hideStepsHint")
    fun hideStepHint(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body. The id and token travel in
     * the URL.
     */
    @PUT("/api/v1/inspection/{inspectionId}/archive")
    fun archive(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Writes the contract as one form field via PUT, the counterpart of contract.
     */
    @PUT("/api/v1/inspection/{id}/contract")
    @FormUrlEncoded
    fun postContract(
        @Path("id") inspectionId: Long,
        @Field("contract") contract: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * The first of three agreement calls, all of which send offlineMoment. requestInspectionSms
     * and inspectionAgreementVerify share this inspection path prefix.
     */
    @GET("/api/v1/inspection/{inspectionId}/agreement")
    fun inspectionAgreement(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<InspectionAgreementResponse>

    /**
     * A GET that returns session data. inspectionAgreementVerify takes a session value and a code
     * for the same inspection.
     */
    @GET("/api/v1/inspection/{inspectionId}/agreement/getsms")
    fun requestInspectionSms(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<SessionDataResponse>

    /**
     * Posts session and code as form fields, with token and offlineMoment in the query.
     */
    @FormUrlEncoded
    @POST("/api/v1/inspection/{inspectionId}/agreement/verify")
    fun inspectionAgreementVerify(
        @Path("inspectionId") inspectionId: Long,
        @Field("session") session: String,
        @Field("code") code: String,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<ReasonsListResponse>

    /**
     * processId is a Long here, while result and resetProcess identify a process by a string hash.
     */
    @GET("/api/v4/inspection/{inspectionId}/process/{processId}/steps")
    fun steps(
        @Path("inspectionId") inspectionId: Long,
        @Path("processId") processId: Long,
        @Query("token") token: String
    ): Observable<StepsNetwork>

    /**
     * Looks up a process by hash alone, with no inspection id in the path.
     */
    @GET("/api/v1/inspection/process/{processHash}/result")
    fun result(
        @Path("processHash") hash: String,
        @Query("token") token: String
    ): Observable<StepsResponse>

    /**
     * Reads the dynamic form for an inspection, using the v6 path.
     */
    @GET("/api/v6/inspection/{id}/form")
    fun inspectionDynamic(
        @Path("id") inspectionId: Long,
        @Query("token") token: String
    ): Observable<InspectionDynamicResponse>

    /**
     * A GET that carries offlineMoment and the inspection id. It replies with the common
     * ReasonsListResponse.
     */
    @GET("/api/v1/inspection/{id}/ended")
    fun completeInspection(
        @Path("id") id: Long,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<ReasonsListResponse>

    // Dynamic fields

    @FormUrlEncoded
    @POST("/api/v1/field/text/inspection/{id}")
    fun getTextForDynamicInspectionField(
        @Path("id") id: Long,
        @Field("field") field: String,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * Two overloads share the name getTextForDynamicField, and Kotlin chooses between them by
     * argument list. With an id, the call posts to the service path; without one, it posts to the
     * generic inspection field path below.
     */
    @FormUrlEncoded
    @POST("/api/v1/field/text/service/{id}")
    fun getTextForDynamicField(
        @Path("id") id: Long,
        @Field("field") field: String,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * The overload without an id: only the field and the token are sent.
     */
    @FormUrlEncoded
    @POST("/api/v1/inspection/field/text")
    fun getTextForDynamicField(
        @Field("field") field: String,
        @Query("token") token: String
    ): Observable<Any>

    /**
     * reqId fills the inspectionId segment, and all values travel in the single fields string.
     */
    @FormUrlEncoded
    @POST("/api/v1/inspection/{inspectionId}/form")
    fun postValueForNewInspection(
        @Path("inspectionId") reqId: Long,
        @Field("fields") fields: String,
        @Query("token") token: String,
        @Query("offlineMoment") offlineMoment: String
    ): Observable<ReasonsListResponse>

    // Quick payout

    @GET("api/v1/quick/payouts/{inspectionId}/agreed/sms")
    fun quickPayoutSmsSession(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String
    ): Observable<SessionDataResponse>

    /**
     * Pairs with quickPayoutSmsSession. The argument named sms is sent as the code field, next to
     * session.
     */
    @FormUrlEncoded
    @POST("/api/v1/quick/payouts/{inspectionId}/agreed/sms/verify")
    fun quickPayoutSmsSessionVerify(
        @Path("inspectionId") inspectionId: Long,
        @Field("session") session: String,
        @Field("code") sms: String,
        @Query("token") token: String
    ): Observable<QuickPayoutResponse>

    /**
     * Relative-path PUT with no body. It shares the reply type with quickPayoutAgreed.
     */
    @PUT("api/v1/quick/payouts/{inspectionId}/refused")
    fun quickPayoutRefused(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String
    ): Observable<QuickPayoutResponse>

    /**
     * Same shape as quickPayoutRefused, but it uses the agreed segment.
     */
    @PUT("api/v1/quick/payouts/{inspectionId}/agreed")
    fun quickPayoutAgreed(
        @Path("inspectionId") inspectionId: Long,
        @Query("token") token: String
    ): Observable<QuickPayoutResponse>

    /**
     * The argument named date fills the {status} segment, so whatever value is passed becomes that
     * part of the path.
     */
    @PUT("/api/v1/quick/payouts/{inspectionId}/{status}/acknowledged")
    fun quickPayoutAcknowledged(
        @Path("inspectionId") inspectionId: Long,
        @Path("status") date: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * A GET despite its name. Path and header values map by annotation, so the argument order,
     * which differs from postInspectionInstruction, has no effect on the request.
     */
    @GET("/api/v3/inspection/{inspectionId}/process/{processHash}/instruction/{instructionHash}")
    fun completeMultiStepInstruction(@Path("inspectionId") reqId: Long,
                                     @Path("processHash") process: String,
                                     @Path("instructionHash") instructionHash: String,
                                     @Header("viewapp-charge-level") chargeLevel: String,
                                     @Header("viewapp-disk") disk: String,
                                     @Header("viewapp-memory") memory: String,
                                     @Header("viewapp-phone-id") phoneId: String,
                                     @Query("token") token: String): Observable<InstructionResponse>

    /**
     * Each rate-us event posts a converter-encoded model plus offlineMoment and token. The three
     * events differ only in path and body type.
     */
    @POST("/api/v1/rateus/shown")
    fun rateUsShow(@Body body: RateUsShowPostModel,
                   @Query("offlineMoment") offlineMoment: String,
                   @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Sends RateUsAlreadyPostModel to the already/shown path.
     */
    @POST("/api/v1/rateus/already/shown")
    fun rateUsAlready(@Body body: RateUsAlreadyPostModel,
                      @Query("offlineMoment") offlineMoment: String,
                      @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Sends RateUsHintPostModel to the hit path.
     */
    @POST("/api/v1/rateus/hit")
    fun rateUsHint(@Body body: RateUsHintPostModel,
                   @Query("offlineMoment") offlineMoment: String,
                   @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * steps and data are nullable form fields, and a null value is omitted from the body. The v7
     * call adds the device headers to the arguments that startInspectionV6 and startInspectionV4
     * send.
     */
    @POST("/api/v7/inspection/{id}/process/{processType}")
    @FormUrlEncoded
    fun startInspection(
        @Header("viewapp-charge-level") chargeLevel: String,
        @Header("viewapp-disk") disk: String,
        @Header("viewapp-memory") memory: String,
        @Header("viewapp-phone-id") phoneId: String,
        @Path("id") caseId: Long,
        @Field("steps") steps: String?,
        @Field("data") data: String?,
        @Path("processType") processType: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<ProcessMetaNetwork>

    /**
     * Same arguments as startInspectionV4; only the version in the path differs.
     */
    @POST("/api/v6/inspection/{id}/process/{processType}")
    @FormUrlEncoded
    fun startInspectionV6(
        @Path("id") caseId: Long,
        @Field("steps") steps: String?,
        @Field("data") data: String?,
        @Path("processType") processType: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<ProcessMetaNetwork>

    /**
     * Oldest start call, with no device headers. Like the newer versions, it returns
     * ProcessMetaNetwork.
     */
    @POST("/api/v4/inspection/{id}/process/{processType}")
    @FormUrlEncoded
    fun startInspectionV4(
        @Path("id") caseId: Long,
        @Field("steps") steps: String?,
        @Field("data") data: String?,
        @Path("processType") processType: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<ProcessMetaNetwork>

    /**
     * instruction and ghost are form fields even though they follow the query arguments. Retrofit
     * places each value by its annotation, not by its position.
     */
    @POST("/api/v4/inspection/{id}/process/{processHash}/instruction/{instructionHash}/meta/{multiIndex}")
    @FormUrlEncoded
    fun instructionMeta(
        @Path("id") inspectionId: Long,
        @Path("processHash") processHash: String,
        @Path("instructionHash") instructionHash: String,
        @Path("multiIndex") index: Int,
        @Query("token") token: String,
        @Query("offlineMoment") offline_moment: String,
        @Field("instruction") instruction: String,
        @Field("ghost") ghost: String
    ): Observable<ReasonsListResponse>

    /**
     * Chunked multipart upload. The chunk and totalChunks Int values are sent as decimal header
     * strings. Unlike postStepVideo, this path has no inspection id.
     */
    @Multipart
    @POST("/api/v1/inspection/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}")
    fun postBackgroundVideo(
        @Path("processHash") processHash: String,
        @Path("instructionHash") instructionHash: String,
        @Path("multiIndex") index: Int,
        @Path("videoIndex") index2: Int,
        @Query("token") token: String,
        @Header("chunk") chunk: Int,
        @Header("totalChunks") totalChunkCount: Int,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<ReasonsListResponse>

    /**
     * v2 meta for a background video: it sends the video field without ghost.
     */
    @FormUrlEncoded
    @POST("/api/v2/inspection/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}/meta")
    fun postBackgroundVideoMetaV2(
        @Path("processHash") processHash: String,
        @Path("instructionHash") instructionHash: String,
        @Path("multiIndex") index: Int,
        @Path("videoIndex") index2: Int,
        @Field("video") video: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * v3 meta, which adds a ghost field to the postBackgroundVideoMetaV2 form.
     */
    @FormUrlEncoded
    @POST("/api/v3/inspection/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}/meta")
    fun postBackgroundVideoMeta(
        @Path("processHash") processHash: String,
        @Path("instructionHash") instructionHash: String,
        @Path("multiIndex") index: Int,
        @Path("videoIndex") index2: Int,
        @Field("video") video: String,
        @Field("ghost") ghost: String,
        @Query("offlineMoment") offlineMoment: String,
        @Query("token") token: String
    ): Observable<ReasonsListResponse>

    /**
     * Chunked photo upload using the same header and part scheme as postBackgroundVideo. The
     * gallery and frontal variants differ only in the path.
     */
    @Multipart
    @POST("/api/v2/inspection/process/{processHash}/instruction/{instructionHash}/photo/{multiIndex}")
    fun inspectionPhotoFixing(@Path("processHash") processHash: String,
                              @Path("instructionHash") instructionHash: String,
                              @Path("multiIndex") index: Int,
                              @Header("chunk") chunk: Int,
                              @Header("totalChunks") totalChunkCount: Int,
                              @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
                              @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Same as inspectionPhotoFixing, but under the photo/gallery path.
     */
    @Multipart
    @POST("/api/v2/inspection/process/{processHash}/instruction/{instructionHash}/photo/gallery/{multiIndex}")
    fun inspectionPhotoGalleryFixing(@Path("processHash") processHash: String,
                                     @Path("instructionHash") instructionHash: String,
                                     @Path("multiIndex") index: Int,
                                     @Header("chunk") chunk: Int,
                                     @Header("totalChunks") totalChunkCount: Int,
                                     @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
                                     @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Same as inspectionPhotoFixing, but under the photo/frontal path.
     */
    @Multipart
    @POST("/api/v2/inspection/process/{processHash}/instruction/{instructionHash}/photo/frontal/{multiIndex}")
    fun inspectionPhotoFrontalFixing(@Path("processHash") processHash: String,
                                     @Path("instructionHash") instructionHash: String,
                                     @Path("multiIndex") index: Int,
                                     @Header("chunk") chunk: Int,
                                     @Header("totalChunks") totalChunkCount: Int,
                                     @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
                                     @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Multipart upload keyed only by the id in the path, with the token placed before the parts.
     */
    @Multipart
    @POST("/api/v1/screenshot/{id}")
    fun postScreenshot(@Path("id") id: Long,
                                 @Query("token") token: String,
                                 @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Observable<ReasonsListResponse>

    // Offline
    @GET("api/v5/offline/services")
    fun offlineServices(
        @Query ("lastUpdated") lastUpdated: Long,
        @Query ("token") token: String
    ): Observable<OfflineServicesResponse>

    /**
     * Same path shape as postInspectionInstructionV4, but v5 also sends ghost and the four device
     * headers.
     */
    @FormUrlEncoded
    @POST("/api/v5/inspection/{id}/process/{processHash}/instruction/{instructionHash}/{multiIndex}")
    fun postInspectionInstruction(@Path("id") reqId: Long,
                                  @Path("processHash") process: String,
                                  @Path("instructionHash") instructionHash: String,
                                  @Path("multiIndex") index: Int,
                                  @Field("instruction") instruction: String,
                                  @Field("ghost") ghost: String,
                                  @Header("viewapp-charge-level") chargeLevel: String,
                                  @Header("viewapp-disk") disk: String,
                                  @Header("viewapp-memory") memory: String,
                                  @Header("viewapp-phone-id") phoneId: String,
                                  @Query("offlineMoment") offline_moment: String,
                                  @Query("token") token: String): Observable<InstructionResponse>

    /**
     * Sends only instruction, with no ghost field and no device headers.
     */
    @FormUrlEncoded
    @POST("/api/v4/inspection/{id}/process/{processHash}/instruction/{instructionHash}/{multiIndex}")
    fun postInspectionInstructionV4(@Path("id") reqId: Long,
                                  @Path("processHash") process: String,
                                  @Path("instructionHash") instructionHash: String,
                                  @Path("multiIndex") index: Int,
                                  @Field("instruction") instruction: String,
                                  @Query("offlineMoment") offline_moment: String,
                                  @Query("token") token: String): Observable<InstructionResponse>

    /**
     * v3 meta sends only instruction; instructionMeta, the v4 version, also sends ghost.
     */
    @FormUrlEncoded
    @POST("/api/v3/inspection/{id}/process/{processHash}/instruction/{instructionHash}/meta/{multiIndex}")
    fun instructionMetaV3(@Path("id") reqId: Long,
                                @Path("processHash") process: String,
                                @Path("instructionHash") instructionHash: String,
                                @Path("multiIndex") index: Int,
                                @Query("token") token: String,
                                @Query("offlineMoment") offline_moment: String,
                                @Field("instruction") instruction: String): Observable<ReasonsListResponse>

    /**
     * Like postBackgroundVideo, but with an inspectionId segment at the front of the path.
     */
    @Multipart
    @POST("/api/v1/inspection/{inspectionId}/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}")
    fun postStepVideo(@Path("inspectionId") id: Long,
                                @Path("processHash") processHash: String,
                                @Path("instructionHash") instructionHash: String,
                                @Path("multiIndex") index: Int,
                                @Path("videoIndex") index2: Int,
                                @Query("token") token: String,
                                @Header("chunk") chunk: Int,
                                @Header("totalChunks") totalChunkCount: Int,
                                @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Observable<ReasonsListResponse>

    /**
     * Here the argument named indexVideo fills multiIndex, and index2 fills videoIndex.
     */
    @FormUrlEncoded
    @POST("/api/v4/inspection/{id}/process/{processHash}/instruction/{instructionHash}/{multiIndex}/{videoIndex}")
    fun postVideoInstructionV4(@Path("id") id: Long,
                                     @Path("processHash") processHash: String,
                                     @Path("instructionHash") instructionHash: String,
                                     @Path("multiIndex") indexVideo: Int,
                                     @Path("videoIndex") index2: Int,
                                     @Field("instruction") instruction: String,
                                     @Query("offlineMoment") offline_moment: String,
                                     @Query("token") token: String): Observable<InstructionResponse>

    /**
     * v2 step-video meta: video field only, without the ghost field or device headers of
     * postStepVideoMeta.
     */
    @FormUrlEncoded
    @POST("/api/v2/inspection/{inspectionId}/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}/meta")
    fun postStepVideoMetaV2(@Path("inspectionId") inspectionId: Long,
                                     @Path("processHash") processHash: String,
                                     @Path("instructionHash") instructionHash: String,
                                     @Path("multiIndex") index: Int,
                                     @Path("videoIndex") index2: Int,
                                     @Field("video") video: String,
                                     @Query("offlineMoment") offlineMoment: String,
                                     @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Returns ReasonsResponse, unlike the ReasonsListResponse that most write calls return. The
     * ShareInspectionPostModel body is encoded by the converter.
     */
    @POST("/api/v1/share/inspection/{inspectionId}")
    fun shareInspection(
        @Path("inspectionId") inspectionId: Long,
                        @Query("token") token: String,
                        @Query("offlineMoment") offlineMoment: String,
                        @Body body: ShareInspectionPostModel
    ): Observable<ReasonsResponse>

    /**
     * processType fills the processHash segment. v3 adds ghost and the device headers to the
     * postStepVideoMetaV2 form.
     */
    @FormUrlEncoded
    @POST("/api/v3/inspection/{inspectionId}/process/{processHash}/instruction/{instructionHash}/{multiIndex}/video/{videoIndex}/meta")
    fun postStepVideoMeta(@Path("inspectionId") inspectionId: Long,
                                    @Path("processHash") processType: String,
                                    @Path("instructionHash") instructionHash: String,
                                    @Path("multiIndex") index: Int,
                                    @Path("videoIndex") index2: Int,
                                    @Field("video") video: String,
                                    @Field("ghost") ghost: String,
                                    @Header("viewapp-charge-level") chargeLevel: String,
                                    @Header("viewapp-disk") disk: String,
                                    @Header("viewapp-memory") memory: String,
                                    @Header("viewapp-phone-id") phoneId: String,
                                    @Query("offlineMoment") offlineMoment: String,
                                    @Query("token") token: String): Observable<ReasonsListResponse>

    /**
     * Reads the process statuses for one inspection by its id.
     */
    @GET("/api/v3/inspection/{inspectionId}/processes")
    fun processStatuses(@Path("inspectionId") inspectionId: Long,
                        @Query("token") token: String): Observable<ProcessStatusesResponse>

    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/api/v1/inspection/by/external/link")
    fun postInspectionByExternalLink(@Body body: Map<String, String>,
                                     @Query("token") token: String): Observable<IdModelResponse>
}
