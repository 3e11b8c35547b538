/*
 * Replaces both inspection operations of the parent with versions that touch only repositories.
 * Groups are read from getUnSentInspection instead of loadInspectionDetail. Saved fields are
 * always written as a new form query keyed directly by the given inspectionId, with no service
 * check and no inner-id lookup. The constructor forwards every dependency to the parent and keeps
 * its own references to the two repositories it uses.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.preferences.AppPreferences

/**
 * Reads inspections through getUnSentInspection and stores saved fields only as a local form
 * query; its overrides never call networkClient.
 */
class LocalInspectionInteractor(
        private val inspectionRepository: InspectionRepository2,
        private val inspectionNetworkQueryRepository: InspectionRepository,
        serviceRepository: ServiceRepository,
        networkClient: ApiClientFactory,
        appState: AppPreferences
) : InspectionInteractor2(
        inspectionRepository,
        inspectionNetworkQueryRepository,
        serviceRepository,
        networkClient,
        appState
) {
    override fun findInspectionByGroup(inspectionId: Long, groupId: String): rx.Observable<GroupModel> {
        // Unlike the parent, the inspection is not asserted non-null before mapping.
        val inspectionApiCall = inspectionRepository.getUnSentInspection(inspectionId)
        return inspectionApiCall.map(object : rx.functions.Func1<InspectionDynamicModel, GroupModel> {
            override fun call(inspection: InspectionDynamicModel): GroupModel {
                // first throws NoSuchElementException when no group has groupId, which fails the
                // returned stream.
                val groupModel = inspection.formDataList.first { it.id == groupId }
                return groupModel
            }
        })
    }

    override fun saveInspectionFields(
            inspectionId: Long,
            groupId: String,
            fields: List<FieldValueModel>
    ): rx.Observable<ReasonsListResponse> {
        val s = Gson().toJson(fields)
        // inspectionId is used as the query id as it stands, whereas the parent's stored path
        // first converts it through getOrCreateInnerInspectionId.
        val call = inspectionNetworkQueryRepository
                .createNewInspectionFormQuery(
                        inspectionId,
                        s,
                        1
                )
                .map(LocalSimpleResponseMapper)
        return call
    }
}
