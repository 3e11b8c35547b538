/*
 * Creates inspections locally and queues their network requests, and builds a cross-referenced
 * scheme of services, companies and insurance types. newInspection inserts a local inspection,
 * then stores a queued creation query that holds the request as JSON. postFormForNewInspection and
 * completeInspection store form and end queries for the same id. Both emit fixed results once the
 * local put finishes, not data from the server. loadNewInspectionData runs blocking queries for
 * the filtered services and, for each service, its companies and insure type. It then inverts
 * those links into maps keyed by id, kept in insertion order.
 */
package ru.bradavik.asko.inspection

import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import rx.Observable
import rx.Subscriber
import rx.functions.Func1
import ru.bradavik.asko.data.network.ApiClientFactory
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection2.CompanyRepository
import ru.bradavik.asko.inspection2.FormRepository
import ru.bradavik.asko.inspection2.InspectionRepository
import ru.bradavik.asko.inspection2.InspectionRepository2
import ru.bradavik.asko.inspection2.InsureTypeDao
import ru.bradavik.asko.inspection2.ServiceRepository
import ru.bradavik.asko.model.CompanyModel
import ru.bradavik.asko.model.CompanySchemeModel
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.InspectionNetworkRequest
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.InspectionSchemeModel
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.InsureTypeSchemeModel
import ru.bradavik.asko.model.PhoneStateModel
import ru.bradavik.asko.model.ServiceSchemeModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider

class NewInspectionInteractor(
        private val serviceRepository: ServiceRepository,
        private val companyRepository: CompanyRepository,
        private val insureTypeRepository: InsureTypeDao,
        private val formRepository: FormRepository,
        private val inspectionRepository: InspectionRepository2,
        private val inspectionNetworkQueryRepository: InspectionRepository,
        networkClient: ApiClientFactory,
        private val appState: AppPreferences,
        presenterConfiguration: AppSchedulers,
        inspectionInteractor: InspectionInteractor,
        private val phoneStateManager: DeviceInfoProvider,
        private val featuresInteractor: InspectionFeatureInteractor
) : ru.bradavik.asko.inspection.InspectionRepository(networkClient, appState, presenterConfiguration, phoneStateManager, inspectionInteractor) {


    fun getForms(serviceId: Long) = formRepository.findByServiceId(serviceId)

    /**
     * Emits the local id of the inserted inspection. inspectionId is set inside flatMap and read
     * by map, which runs only after the queued query emits. When serviceModel or its id is null,
     * the inspection is created with service id 0.
     */
    override fun newInspection(inspectionRequestModel: InspectionRequestModel, phoneStateModel: PhoneStateModel?, offlineMoment: String, buildUnsafe: Int): Observable<Long> {
        var inspectionId: Long = 0
        return inspectionRepository.createInspection(inspectionRequestModel.serviceModel?.id ?: 0)
                .flatMap { savedInspection ->
                    inspectionId = savedInspection.insertedId()!!
                    // A phoneStateModel passed in is used first; otherwise the current device
                    // details are read.
                    val networkRequest = InspectionNetworkRequest(inspectionRequestModel, emptyList(), phoneStateModel
                            ?: phoneStateManager.deviceInfo)
                    // The uuid is signed from the API key, the new local id and the inspection
                    // type marker. It is assigned before the request is serialized on the next
                    // line.
                    inspectionRequestModel.uuid = RequestSigner().sign(arrayOf(appState.apiKey.toString(), inspectionId.toString(), RequestSigner.inspectionType))
                    val networkQuery = inspectionNetworkQueryRepository.createNewInspectionQuery(inspectionId,  Gson().toJson(networkRequest), buildUnsafe)
                    networkQuery
                }
                .map { inspectionId }
    }

    override fun postFormForNewInspection(inspectionId: Long, formData: List<FieldValueModel>, offlineMoment: String, buildUnsafe: Int): Observable<Boolean> {

        // Form values are stored as JSON in a queued query, and the stream emits true once the put
        // result arrives, whatever it contains.
        var result = inspectionNetworkQueryRepository.createNewInspectionFormQuery(inspectionId, Gson().toJson(formData), buildUnsafe).map<Boolean>(ToTrueMapper)
        return result
    }

    override fun completeInspection(inspectionId: Long, offlineMoment: String, buildUnsafe: Int): Observable<ReasonsListResponse> {

        // The emitted response is always a fresh empty ReasonsListResponse built locally, whatever the
        // query holds.
        var result = inspectionNetworkQueryRepository.createEndInspectionQuery(inspectionId, buildUnsafe).map<ReasonsListResponse>(ToSimpleResponseMapper)
        return result
    }

    private object ToTrueMapper : Func1<PutResult, Boolean> {
        override fun call(query: PutResult?): Boolean = true
    }

    private object ToSimpleResponseMapper : Func1<PutResult, ReasonsListResponse> {
        override fun call(query: PutResult?): ReasonsListResponse = ReasonsListResponse()
    }

    /**
     * Builds the whole scheme on the subscribing thread with blocking calls, then emits it once
     * and completes.
     */
    fun loadNewInspectionData(): Observable<InspectionSchemeModel> = Observable.create(object : Observable.OnSubscribe<InspectionSchemeModel>
    {
        override fun call(subscriber: Subscriber<in InspectionSchemeModel>) {
            // Services are filtered by featuresInteractor first, so an excluded service appears in
            // none of the three maps.
            val services = serviceRepository.getAllServices().flatMap {
                featuresInteractor.filterServices(it)
            }.toBlocking().first()
            val companies = linkedMapOf<Long, CompanyModel>()
            val insureTypes = linkedMapOf<Long, InsureTypeModel>()
            val services2 = linkedMapOf<Long, ServiceSchemeModel>()
            val companies2 = linkedMapOf<Long, CompanySchemeModel>()
            val insureTypes2 = linkedMapOf<Long, InsureTypeSchemeModel>()
            for (service in services) {
                val companiesList = companyRepository.getCompaniesByService(service.id).toBlocking().first()
                // A service may have no insure type; then its scheme gets insureTypeId 0 and no
                // type is recorded for it.
                val insureType = insureTypeRepository.getInsureType(service.id).toBlocking().first()

                // Example: service 5 with companies 1 and 2 and insure type 3 gives services2[5] =
                // (service, 3, [1, 2]).
                services2[service.id] = ServiceSchemeModel(service, insureType?.id ?: 0, companiesList.map { it.id })
                // A company linked to several services is kept once, and later copies with the
                // same id overwrite earlier ones.
                companiesList.forEach { it ->
                    companies[it.id] = it
                }
                if (insureType != null) {
                    insureTypes[insureType.id] = insureType
                }
            }
            for (c in companies.values) {
                // Example: company 1 listed by services 5 and 6, both with insure type 3, gives
                // insure type ids [3, 3] and service ids [5, 6]. Lists are used here, so repeats
                // are kept.
                val listServicesTemp = services2.values.filter { it.companyIds.contains(c.id) }
                companies2[c.id] = CompanySchemeModel(c.id, c.name, listServicesTemp.map { it.insureTypeId }, listServicesTemp.map { it.serviceModel.id })
            }
            for (it in insureTypes.values) {
                val listServicesTemp = services2.values.filter { scheme -> scheme.insureTypeId == it.id }
                // Sets are used here, so a company reached through several services of this type
                // appears once.
                val companies = mutableSetOf<Long>()
                val services = mutableSetOf<Long>()
                listServicesTemp.forEach { scheme ->
                    companies.addAll(scheme.companyIds)
                    services.add(scheme.serviceModel.id)
                }
                insureTypes2[it.id] = InsureTypeSchemeModel(it.id, it.name, companies.toList(), services.toList())
            }
            subscriber.onNext(InspectionSchemeModel(companies2, insureTypes2, services2))
            subscriber.onCompleted()
        }
    })
}
