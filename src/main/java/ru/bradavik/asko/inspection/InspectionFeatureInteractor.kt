package ru.bradavik.asko.inspection

import ru.bradavik.asko.inspection2.ServiceFeatureRepository
import ru.bradavik.asko.inspection2.StatusRepository
import ru.bradavik.asko.model.InspectionDynamicModel
import ru.bradavik.asko.model.ProcessAction
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.preferences.AppPreferences
import rx.Observable

class InspectionFeatureInteractor (
    private val statusRepository: StatusRepository,
    private val serviceFeatureRepository: ServiceFeatureRepository,
    private val appState: AppPreferences,
    private val inspectionInteractor: InspectionInteractor,
    private val processOfflineInteractor: InspectionProcessNetworkRepository) {

    fun getAllowedFeatures(inspectionId: Long, ignoreCache: Boolean) = inspectionInteractor.fetchInspectionFromCache(inspectionId, ignoreCache, processOfflineInteractor).flatMap { getAllowFeatures(it) }

    /**
     * Разрешенные обществом действия для услуги
     */
    fun getAllowFeatures(inspectionDynamicModel: InspectionDynamicModel): Observable<List<String>> {

        // An inspection that carries no feature list of its own (one built locally) takes the
        // features of its status from the status repository, keyed by service and status alias.
        // Otherwise the inspection's own list is used.
        val allowProcessFeaturesApiCall =

            // фичи проверки: по статусу из репозитория статусов либо из самой проверки
            if ((inspectionDynamicModel.features as List<String>?) == null)
                statusRepository.getAliases(inspectionDynamicModel.serviceModel.id, inspectionDynamicModel.statusModel.alias ?: "")
            else
                Observable.just(inspectionDynamicModel.features)

        // Emits only after both sources emit; an error from either fails the result.
        return Observable.zip(
            // фичи услуги
            serviceFeatureRepository.getFeatures(inspectionDynamicModel.serviceModel.id),
            // фичи проверки
            allowProcessFeaturesApiCall) { serviceFeatures: List<String>, inspectionFeatures ->

            // фичи пользователя
            val userFeatures = appState.getUserFeatures()

            // находим пересечение
            
            val allFeatures = LinkedHashSet<String>().apply {
                addAll(serviceFeatures)
                addAll(userFeatures)
                addAll(inspectionFeatures)
            }

            // оставляем фичи, которые есть во всех трёх списках
            val actualFeatures = ArrayList<String>()
            for (feature in allFeatures) {
                if (
                    serviceFeatures.contains(feature) &&
                    userFeatures.contains(feature) &&
                    inspectionFeatures.contains(feature)) {
                    actualFeatures.add(feature)
                }
            }
            actualFeatures
        }
    }

    /**
     * Проверить услуги на доступность - по списку разрешенных обществом действий
     */
    fun filterServices(services: List<ServiceModel>): Observable<List<ServiceModel>> {

        val featureResultsApiCall = serviceFeatureRepository.getAllFeatures()

        return featureResultsApiCall.map {

            val filtered = ArrayList<ServiceModel>()
            for (service in services) {

                // A service missing from the map counts as having no actions and is dropped. Kept
                // services stay in input order.
                val services = it[service.id] ?: emptyList()
                if (services.contains(ProcessAction.create.toString())) {
                    filtered.add(service)
                }
            }
            filtered
        }
    }

    fun getFeatures(inspectionDynamicModel: InspectionDynamicModel): Observable<List<String>> =
        getAllowFeatures(inspectionDynamicModel)
}
