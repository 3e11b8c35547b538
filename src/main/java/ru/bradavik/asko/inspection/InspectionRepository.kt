/*
 * Sends inspection-creation requests to the server and turns the responses into inspection ids.
 * Each method serializes its request body with a fresh Gson and passes it to networkClient with
 * the token from appState. Every call except completeInspection wraps the network Observable in
 * RetryTransformer. The response is then reduced to a Long or Boolean by a private mapper
 * singleton. Some variants chain follow-up calls (posting field values, posting insured data
 * through inspectionInteractor, or fetching and caching files) and emit the id only after that
 * follow-up emits. Only newInspectionWithInsurance sets schedulers; the other methods leave
 * threading to the caller.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.InsureObjectModel
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.config.InsureObject
import ru.bradavik.asko.data.network.config.InsureObjectAuto
import ru.bradavik.asko.data.network.config.InsureObjectAutoCar
import ru.bradavik.asko.data.network.config.NewInspectionRequest
import ru.bradavik.asko.data.network.config.NewInspectionRequestV3
import ru.bradavik.asko.data.network.model.IdModelResponse
import ru.bradavik.asko.data.network.model.IdValueResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

/**
 * The token is read from appState each time a method builds its request, so a changed token
 * applies to the next request built.
 */
open class InspectionRepository(
    private val networkClient: ApiClientFactory,
    private val appState: AppPreferences,
    private val presenterConfiguration: AppSchedulers,
    private val phoneStateManager: DeviceInfoProvider,
    private val inspectionInteractor: InspectionInteractor
) : BaseDeviceStatus() {

    /**
     * The completion call is returned directly, without RetryTransformer. offlineMoment defaults
     * to an empty string and is forwarded unchanged.
     */
    open fun completeInspection(inspectionId: Long, offlineMoment: String = "", attempts: Int = 1): Observable<ReasonsListResponse> {
        return networkClient.completeInspection(inspectionId, appState.token, offlineMoment)
    }

    open fun newInspection(requestModel: InspectionRequestModel, phoneState: PhoneStateModel? = null, offlineMoment: String = "", attempts: Int = 6): Observable<Long> {
        // A missing serviceModel is sent as service id 0.
        val body = NewInspectionRequest(requestModel.serviceModel?.id ?: 0, requestModel.companyId, requestModel.uuid)
        val content = Gson().toJson(body)

        // A given phoneState is used as is. Only a null falls back to the provider's current
        // deviceInfo. Its chargeLevel, disk, memory and phoneId are then sent as separate
        // arguments beside the JSON body.
        val locationModel: PhoneStateModel = phoneState ?: phoneStateManager.deviceInfo

        // The IdValueResponse is reduced to its idValue, so subscribers see only the new
        // inspection id.
        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspection(
            content,
            offlineMoment,
            appState.token,
            locationModel.chargeLevel,
            locationModel.disk,
            locationModel.memory,
            locationModel.phoneId
        )).map(ResponseIdMapper.instance)
    }

    fun newInspectionV2(requestModel: InspectionRequestModel, list: List<FieldValueModel>, offlineMoment: String = "", attempts: Int = 2): Observable<Long> {
        // The body carries the car year and generation from
        // requestModel.objectRequestModel.carRequest, plus the service and company ids. A null
        // serviceModel becomes 0L.
        val body = NewInspectionRequestV3(InsureObject(InsureObjectAuto(requestModel.objectRequestModel.carRequest.year, InsureObjectAutoCar(requestModel.objectRequestModel.carRequest.generation))), requestModel.serviceModel?.id ?: 0L, requestModel.companyId)
        val bodyJson = Gson().toJson(body)
        // The field values are serialized now, when the method is called, so changes made to list
        // after it returns are not sent.
        val json = Gson().toJson(list)
        // Holds the id between the two steps. flatMap stores it before posting the values, and map
        // returns it because the values response carries no id. For example, a created id 42 is
        // stored, the value post succeeds, and 42 is emitted.
        var inspection: Long = 0
        // Only the creation call goes through RetryTransformer; the follow-up value post is not
        // wrapped. offlineMoment travels with the values, not with the creation request.
        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspectionV2(bodyJson, appState.token))
            .flatMap(object : Func1<IdValueResponse, Observable<ReasonsListResponse>> {
                override fun call(idValueResponse: IdValueResponse): Observable<ReasonsListResponse> {
                    inspection = idValueResponse.idValue
                    return networkClient.postValueForNewInspection(idValueResponse.idValue, json, appState.token, offlineMoment)
                }
            })
            .map(object : Func1<ReasonsListResponse, Long> {
                override fun call(idValueResponse: ReasonsListResponse): Long {
                    return inspection
                }
            })
    }

    /**
     * Creates the inspection, then posts the insured person, then the insured object. Each step
     * starts only after the previous one emits, and subscribers receive the final
     * ReasonsListResponse. This method alone subscribes on the background scheduler and observes
     * on the main one.
     */
    fun newInspectionWithInsurance(requestModel: InspectionRequestModel): Observable<ReasonsListResponse> {
        val body = NewInspectionRequestV3(InsureObject(InsureObjectAuto(requestModel.objectRequestModel.carRequest.year, InsureObjectAutoCar(requestModel.objectRequestModel.carRequest.generation))), requestModel.serviceModel?.id ?: 0L, requestModel.companyId)
        val bodyJson = Gson().toJson(body)
        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspectionV3(bodyJson, "", appState.token))
            .map(LoadIdMapper.instance)
            .doOnNext(object : Action1<Long> {
                override fun call(id: Long) {
                    requestModel.inspectionId = id
                }
            })
            .flatMap(object : Func1<Long, Observable<ReasonsListResponse>> {
                override fun call(id: Long): Observable<ReasonsListResponse> {
                    return inspectionInteractor.postInsured(requestModel.inspectionId, requestModel.insuredModel)
                }
            })
            .flatMap(object : Func1<ReasonsListResponse, Observable<ReasonsListResponse>> {
                override fun call(reasonsListResponse: ReasonsListResponse): Observable<ReasonsListResponse> {
                    // When autoModel is null, the safe calls skip every copy and postInsuredObject
                    // receives a null autoModel. Null document fields are copied as empty strings.
                    requestModel.autoModel?.vehiclePassport = requestModel.carDocumentsModel.vehiclePassport ?: ""
                    requestModel.autoModel?.registrationNumber = requestModel.carDocumentsModel.registrationNumber ?: ""
                    requestModel.autoModel?.vin = requestModel.carDocumentsModel.vin ?: ""
                    requestModel.autoModel?.vehiclePassport = requestModel.carDocumentsModel.vehiclePassport ?: ""
                    requestModel.autoModel?.registrationNumber = requestModel.carDocumentsModel.registrationNumber ?: ""
                    requestModel.autoModel?.vin = requestModel.carDocumentsModel.vin ?: ""
                    return inspectionInteractor.postInsuredObject(requestModel.inspectionId, InsureObjectModel(autoModel = requestModel.autoModel))
                }
            })
            .subscribeOn(presenterConfiguration.backgroundThread)
            .observeOn(presenterConfiguration.mainThread)
    }

    fun newInspectionV3(requestModel: InspectionRequestModel, list: List<FieldValueModel>, offlineMoment: String = "", attempts: Int = 3): Observable<Long> {
        val body = NewInspectionRequestV3(InsureObject(InsureObjectAuto(requestModel.objectRequestModel.carRequest.year, InsureObjectAutoCar(requestModel.objectRequestModel.carRequest.generation))), requestModel.serviceModel?.id ?: 0L, requestModel.companyId)
        val bodyJson = Gson().toJson(body)
        val json = Gson().toJson(list)
        var inspection: Long = 0
        // Follows newInspectionV2, except that offlineMoment goes with the creation request and
        // the value post always receives an empty string.
        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspectionV3(bodyJson, offlineMoment, appState.token))
            .flatMap(object : Func1<IdValueResponse, Observable<ReasonsListResponse>> {
                override fun call(idValueResponse: IdValueResponse): Observable<ReasonsListResponse> {
                    inspection = idValueResponse.idValue
                    return networkClient.postValueForNewInspection(idValueResponse.idValue, json, appState.token, "")
                }
            })
            .map(object : Func1<ReasonsListResponse, Long> {
                override fun call(idValueResponse: ReasonsListResponse): Long {
                    return inspection
                }
            })
    }

    fun newInspectionV4(requestModel: InspectionRequestModel, offlineMoment: String = "", attempts: Int = 4): Observable<Long> {
        // The two-argument NewInspectionRequest leaves out the uuid that newInspection passes;
        // only the service and company ids are given.
        val body = NewInspectionRequest(requestModel.serviceModel?.id ?: 0, requestModel.companyId)
        val content = Gson().toJson(body)

        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspectionV4(
            content,
            offlineMoment,
            appState.token
        )).map(FormIdMapper.instance)
    }

    fun newInspectionV5(requestModel: InspectionRequestModel, offlineMoment: String = "", attempts: Int = 5): Observable<Long> {
        val body = NewInspectionRequest(requestModel.serviceModel?.id ?: 0, requestModel.companyId)
        val content = Gson().toJson(body)

        // The id is emitted only after fetchInspectionAndCacheFiles emits, once for each of its
        // emissions, and that call's own result is dropped. An error there fails the whole chain.
        return RetryTransformer<IdValueResponse>().applyRetry(networkClient.newInspectionV5(
                content,
                offlineMoment,
                appState.token
        )).map(AddIdMapper.instance)
                .flatMap { inspectionId -> inspectionInteractor.fetchInspectionAndCacheFiles(inspectionId).map { inspectionId } }
    }

    /**
     * Any successful response maps to true through TrueMapper. A failed request surfaces through
     * onError, not as false.
     */
    open fun postFormForNewInspection(inspectionId: Long, values: List<FieldValueModel>, offlineMoment: String = "", attempts: Int = 1): Observable<Boolean> {
        return RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postValueForNewInspection(
            inspectionId, Gson().toJson(values), appState.token, offlineMoment
        )).map(TrueMapper.instance)
    }

    /**
     * parametersMap is forwarded unchanged. The id comes from the nested idModel of
     * IdModelResponse rather than from an idValue field.
     */
    fun newInspectionFromParameters(parametersMap: Map<String, String>): Observable<Long> {
        return RetryTransformer<IdModelResponse>().applyRetry(networkClient.postInspectionByExternalLink(
                parametersMap, appState.token
        )).map(ResultIdMapper.instance)
    }

    /**
     * The mappers are stateless Func1 singletons. The private constructor forces use of the shared
     * instance, so one object serves every subscription.
     */
    private class ResponseIdMapper private constructor() : Func1<IdValueResponse, Long> {
        override fun call(inspection: IdValueResponse): Long {
            return inspection.idValue
        }

        companion object {
            val instance = ResponseIdMapper()
        }
    }

    private class LoadIdMapper private constructor() : Func1<IdValueResponse, Long> {
        override fun call(inspection: IdValueResponse): Long {
            return inspection.idValue
        }

        companion object {
            val instance = InspectionRepository.LoadIdMapper()
        }
    }

    private class FormIdMapper private constructor() : Func1<IdValueResponse, Long> {
        override fun call(inspection: IdValueResponse): Long {
            return inspection.idValue
        }

        companion object {
            val instance = InspectionRepository.FormIdMapper()
        }
    }

    private class AddIdMapper private constructor() : Func1<IdValueResponse, Long> {
        override fun call(inspection: IdValueResponse): Long {
            return inspection.idValue
        }

        companion object {
            val instance = InspectionRepository.AddIdMapper()
        }
    }

    private class TrueMapper private constructor() : Func1<ReasonsListResponse, Boolean> {
        /**
         * The response content is ignored entirely; reaching this point is what yields true.
         */
        override fun call(response: ReasonsListResponse): Boolean {
            return true
        }

        companion object {
            val instance = InspectionRepository.TrueMapper()
        }
    }

    private class ResultIdMapper private constructor() : Func1<IdModelResponse, Long> {
        override fun call(id: IdModelResponse): Long {
            return id.idModel.id
        }

        companion object {
            val instance = ResultIdMapper()
        }
    }
}
