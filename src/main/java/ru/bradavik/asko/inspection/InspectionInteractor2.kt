/*
 * Loads one group of an inspection and saves a group's field values either by a network post or as
 * a stored form query. Both methods start from loadInspectionDetail and assert its result
 * non-null, so a null detail fails the stream with NullPointerException. Saving first checks
 * whether the inspection's service exists in serviceRepository, and the resulting id picks the
 * path. The class is open so a subclass can replace both methods.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import java.util.Date
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.RetryTransformer
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.k.TextUtils2

open class InspectionInteractor2(
        private val inspectionRepository: InspectionRepository2,
        private val inspectionNetworkQueryRepository: InspectionRepository,
        private val serviceRepository: ServiceRepository,
        private val networkClient: ApiClientFactory,
        private val appState: AppPreferences
) : BaseDeviceStatus() {
    /**
     * first throws NoSuchElementException when no group in formDataList has groupId.
     */
    open fun findInspectionByGroup(inspectionId: Long, groupId: String): rx.Observable<GroupModel> {
        val inspectionApiCall = inspectionRepository.loadInspectionDetail(inspectionId).map { it!! }
        return inspectionApiCall.map(rx.functions.Func1<InspectionDynamicModel, GroupModel> { it.formDataList.first { it.id == groupId } })
    }

    open fun saveInspectionFields(
            inspectionId: Long,
            groupId: String,
            fields: List<FieldValueModel>
    ): rx.Observable<ReasonsListResponse> {
        // Serialized once at call time for the network body; the stored-query path serializes the
        // list again when it runs, so changes to the list made after this call reach only that
        // path.
        val json = Gson().toJson(fields)

        val inspectionApiCall = inspectionRepository.loadInspectionDetail(inspectionId).map { it!! }.flatMap(object : rx.functions.Func1<InspectionDynamicModel, rx.Observable<Long>> {
            override fun call(inspection: InspectionDynamicModel): rx.Observable<Long> {
                val innerId = inspection.serviceModel.id
                // 0 means the service is not stored locally
                return serviceRepository.serviceExists(innerId).map(object : rx.functions.Func1<Boolean, Long> {
                    override fun call(exists: Boolean): Long {
                        return if (exists) {
                            innerId
                        } else {
                            0L
                        }
                    }
                })
            }
        }).flatMap(object : rx.functions.Func1<Long, rx.Observable<ReasonsListResponse>> {
            override fun call(serviceId: Long): rx.Observable<ReasonsListResponse> {
                // The post is built for every serviceId but is returned, and so subscribed, only
                // when serviceId <= 0; when the service exists it is dropped.
                val apiCall = RetryTransformer<ReasonsListResponse>().applyRetry(networkClient.postGroupFields(
                        inspectionId,
                        groupId,
                        json,
                        appState.token,
                        TextUtils2.formatDate(Date())
                )).let {
                    // Example: serviceExists false gives 0, so the fields go to postGroupFields
                    // with retries; serviceExists true for id 7 gives 7, and the fields are stored
                    // as a form query instead.
                    if (serviceId <= 0) {
                        it
                    } else {
                        // Its result is asserted non-null and becomes the id of the stored form
                        // query, in place of the server inspectionId.
                        inspectionRepository
                                .getOrCreateInnerInspectionId(inspectionId, serviceId)
                                .map { it!! }
                                .flatMap(object : rx.functions.Func1<Long, rx.Observable<ReasonsListResponse>> {
                                    override fun call(id: Long): rx.Observable<ReasonsListResponse> {
                                        val innerInspectionId = id
                                        val fieldsJson = Gson().toJson(fields)
                                        return inspectionNetworkQueryRepository
                                                .createNewInspectionFormQuery(innerInspectionId, fieldsJson, 1)
                                                .map(SimpleResponseMapper)
                                    }
                                })
                    }
                }
                return apiCall
            }
        })
        return inspectionApiCall
    }
}
