/*
 * Drives the new-inspection screen: it loads the inspection scheme, lets the user narrow insurance
 * type, company and service through dialogs and text search, and then creates the inspection.
 * onStart resets the request and calls reloadScheme, which stores the scheme in data, builds a
 * lowercase search index and only then starts listening to search text. Every change, from search
 * or a dialog, runs validateSelections and then showSelection, and showSelection loads the
 * service's forms once the required fields are filled. Each failure is stored in errorAction so
 * that retryLastAction can repeat the failed step.
 */
package ru.bradavik.asko.presenter

import android.content.Intent
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable
import ru.bradavik.asko.BrandConfig
import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.FeedbackPresenter
import ru.bradavik.asko.inspection.InspectionRepository
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.NewInspectionInteractor
import ru.bradavik.asko.model.CompanySchemeModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.InspectionSchemeModel
import ru.bradavik.asko.model.InsureTypeSchemeModel
import ru.bradavik.asko.model.ServiceModel
import ru.bradavik.asko.model.ServiceSchemeModel
import ru.bradavik.asko.navigation.InspectionDialogNavigator
import ru.bradavik.asko.views.NewInspectionServiceView

class NewInspectionPresenter4(private val senderManager: FeedbackPresenter,
                              private val newInspectionOfflineInteractor: NewInspectionInteractor,
                              private val requestModel: InspectionRequestModel,
                              private val presenterConfiguration: AppSchedulers,
                              private val newInspectionServiceUIRule: BrandConfig,
                              private val resourceProvider: LocalizedStrings) :
        BasePresenter<NewInspectionServiceView, InspectionDialogNavigator>()
{

    /**
     * Step codes recorded by showError and read by retryLastAction; savedState (0) means the
     * scheme load failed.
     */
    private val stepCreate = 3
    private val stepFinal = 4
    private val stepSelect = 1
    private val savedState = 0
    /**
     * Candidate services left after the text filter; all three find functions start from this map,
     * so search narrows every dialog.
     */
    private var groupsById: Map<Long, ServiceSchemeModel> = emptyMap()
    /**
     * Forms for the chosen service, passed to the group editor by createInspection.
     */
    private var groups : List<GroupModel> = emptyList()
    /**
     * Set inside reloadScheme's map step, so the find functions and showSelection need the scheme
     * to be loaded before they run.
     */
    private lateinit var data: InspectionSchemeModel

    /**
     * -1 matches none of the step codes, so retryLastAction does nothing until a failure is
     * recorded.
     */
    private var errorAction = -1

    override fun onStart() {
        // The request is reset before the scheme loads, so old selections are not checked against
        // the new candidates.
        requestModel.reset()
        view.showProgress()
        updateRuleVisibility()
        reloadScheme()
        senderManager.resetSending()
    }

    /**
     * Keeps the three selections consistent: a field with exactly one candidate is filled in, and
     * a current value that is no longer a candidate is cleared to 0 or null. The service is
     * resolved first, so the company and type lookups below already filter by it. A company or
     * type is filled in automatically only when its field is visible.
     */
    private fun validateSelections()
    {
        val avaliableServices = findMatchingGroups()
        // If the search leaves one service, it is chosen even when it does not match the current
        // type or company.
        if (groupsById.size == 1) {
            requestModel.serviceModel = groupsById.values.single().service
        } else if (avaliableServices.size == 1) {
            requestModel.serviceModel = avaliableServices.values.single().service
        } else if (groupsById[requestModel.serviceModel?.id ?: 0L] == null) {
            requestModel.serviceModel = null
        }

        val avaliableSpb = findMatchingItems()
        if (avaliableSpb.size == 1 && newInspectionServiceUIRule.isCompanyFieldVisible) {
            requestModel.companyId = avaliableSpb.values.single().schemeId
        } else if (avaliableSpb[requestModel.companyId] == null) {
            requestModel.companyId = 0
        }

        val avaliableInsureTypes = findMatchingTypes()
        if (avaliableInsureTypes.size == 1 && newInspectionServiceUIRule.isInsureTypeFieldVisible) {
            requestModel.insureTypeId = avaliableInsureTypes.values.single().id
        } else if (avaliableInsureTypes[requestModel.insureTypeId] == null) {
            requestModel.insureTypeId = 0
        }
    }

    /**
     * Collects companies from the candidate services and keeps those that match the selected type
     * and service, where 0 means any. Ids with no entry in data.companies are dropped, and
     * duplicates merge by schemeId. Example: typeId 0 and serviceId 7 keep only companies whose
     * serviceIds contain 7.
     */
    private fun findMatchingItems() : Map<Long, CompanySchemeModel>
    {
        val typeId = requestModel.insureTypeId
        val serviceId = requestModel.serviceModel?.id ?: 0
        return groupsById.values
                .flatMap { it.companyIds }
                .mapNotNull { data.companies[it] }
                .filter { it.insureTypeIds.contains(typeId) || typeId==0L }
                .filter { it.serviceIds.contains(serviceId) || serviceId==0L }
                .associateBy { it.schemeId }
    }


    /**
     * Takes each candidate service's insurance type and filters it by company and service, where 0
     * means any. Services that share a type give one entry.
     */
    private fun findMatchingTypes(): Map<Long, InsureTypeSchemeModel>
    {
        val companyId = requestModel.companyId
        val serviceId = requestModel.serviceModel?.id ?: 0
        return groupsById.values
                .mapNotNull { data.insureTypes[it.insureTypeId] }
                .filter { it.companyIds.contains(companyId) || companyId==0L }
                .filter { it.serviceIds.contains(serviceId) || serviceId==0L }
                .associateBy { it.id }
    }

    /**
     * Filters candidate services by type and company; when two services have the same service.id,
     * the later one stays.
     */
    private fun findMatchingGroups(): Map<Long, ServiceSchemeModel>
    {
        val insureTypeId = requestModel.insureTypeId
        val companyId = requestModel.companyId
        return groupsById.values
                .filter { it.insureTypeId==insureTypeId || insureTypeId==0L }
                .filter { it.companyIds.contains(companyId) || companyId==0L }
                .associateBy { it.service.id }
    }

    /**
     * Hidden fields do not block Continue. Example: with the company field hidden and no company,
     * a set type and service still go on to loadGroups. Continue is enabled only after the forms
     * arrive.
     */
    private fun showSelection() {
        val insureType = data.insureTypes[requestModel.insureTypeId]
        val company = data.companies[requestModel.companyId]
        val serviceModel = requestModel.serviceModel

        if (insureType!=null) view.setInsureType(insureType.name)
                else view.clearInsureType()
        if (company!=null) view.setCompany(company.schemeName)
                else view.clearCompany()
        if (serviceModel!=null) view.setService(serviceModel.name)
                else view.clearServiceField()

        if ((insureType==null && newInspectionServiceUIRule.isInsureTypeFieldVisible) ||
                (company==null && newInspectionServiceUIRule.isCompanyFieldVisible) ||
                serviceModel==null) {
            view.disableContinue()
        } else {
            loadGroups(serviceModel.id)
        }
    }

    /**
     * A failure is recorded as stepSelect, so a retry loads the forms again for the current
     * service.
     */
    private fun loadGroups(serviceId: Long) {
        view.showProgress()
        val forms = newInspectionOfflineInteractor.getForms(serviceId)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    groups = it
                    view.showContent()
                    view.enableContinue()
                },  {
                    it.printStackTrace()
                    showError(it, stepSelect)
                })

        addSubscription(forms)
    }


    private fun reloadScheme(model: ServiceModel? = null) {
        view.showProgress()
        val loadData = newInspectionOfflineInteractor.loadNewInspectionData()
                .map {
                    data = it
                    buildSearchIndex()
                    it
                }
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    showSelection()
                    groupsById = it.services
                    // Search starts only after data is set, because its filter reads
                    // data.services.
                    subscribeSearch(view.textChanges())
                    view.showContent()
                },{
                    it.printStackTrace()
                    // Recorded as savedState, so a retry reloads the whole scheme.
                    showError(it, savedState)
                })

        addSubscription(loadData)
    }

    /**
     * Each service's mergedData holds its name, its type name and its company names, lowercased
     * and joined by spaces. Example: service "Glass", type "Kasko" and companies "A" and "B" give
     * "glass kasko a b".
     */
    private fun buildSearchIndex() {
        for (currentService in data.services.values) {
            var currentIndex = currentService.service.name.lowercase(Locale.getDefault())
            val type = data.insureTypes[currentService.insureTypeId]?.name?.lowercase(Locale.getDefault())
            currentIndex = "$currentIndex $type"
            for (companyId in currentService.companyIds) {
                val company = data.companies[companyId]?.schemeName?.lowercase(Locale.getDefault())
                currentIndex = "$currentIndex $company"
            }
            currentService.mergedData = currentIndex
        }
    }


    private fun subscribeSearch(inputSubject: Observable<CharSequence>)
    {
        val subscription = inputSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .map {
                    if (it.isNotEmpty()) {
                        // every search word has to occur inside some word of the service's index
                        val values = it.toString().lowercase(Locale.getDefault()).split(" ");
                        // Example: the query "gla ka" gives ["gla", "ka"]; both are found in
                        // tokens of "glass kasko a b", so that service stays.
                        data.services.filter { filterItem ->
                                    val textValues = filterItem.value.mergedData.split(" ")
                                    values.all { textValues.any { text -> text.contains(it) } }
                                }
                    } else {
                        // Empty text restores every service from the scheme.
                        data.services
                    }
                }
                .subscribeOn(presenterConfiguration.mainThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    // The filtered map replaces the candidates before validation, so selections
                    // that no longer match are cleared.
                    groupsById = it
                    validateSelections()
                    showSelection()
                }, { it.printStackTrace() })

        addSubscription(subscription)
    }




    private fun showError(throwable: Throwable, failedStep: Int) {
        // The step is stored before the dialog shows, so a retry repeats the step that failed.
        errorAction = failedStep
        val error = resourceProvider.error
        val errorData = resourceProvider.errorLoadingData
        if (throwable is ResponseException) {
            // A message from the server response is shown when present; otherwise the generic
            // loading-error text is used.
            router.showMessageDialog(error, throwable.errorMessage ?: errorData)
        } else {
            router.showMessageDialog(error, errorData)
        }
    }


    /**
     * Shows or hides each field from the brand flags; the same flags decide which fields
     * showSelection requires.
     */
    private fun updateRuleVisibility() {
        if (newInspectionServiceUIRule.isCompanyFieldVisible) {
            view.showCompanyLayout()
        } else {
            view.hideCompanyLayout()
        }

        if (newInspectionServiceUIRule.isInsureTypeFieldVisible) {
            view.showInsureTypeLayout()
        } else {
            view.hideInsureTypeLayout()
        }

        if (newInspectionServiceUIRule.isServiceFieldVisible) {
            view.showSearchField()
        } else {
            view.hideSearchField()
        }
    }

    fun selectItemFromDialog() {
        val selectedId = requestModel.companyId
        val selectItem = router.createSelectionDialog(
                selectedId,
                findMatchingItems(),
                resourceProvider.newInspectionCompany,
                resourceProvider.allVariants,
                resourceProvider.cancel,
                resourceProvider.save
        ).subscribe({
            // No result means "all variants" and gives 0, which is any. Only a real choice runs
            // validation, so clearing does not fill the field in again at once.
            val selectedId = it?.schemeId ?: 0
            requestModel.companyId = selectedId
            if (selectedId>0) validateSelections()
            showSelection()
        }, { it.printStackTrace() })
        addSubscription(selectItem)
    }

    /**
     * Переходит к следующему шагу нового осмотра.
     * Для скрытых полей подставляет единственный доступный вариант и
     * запрашивает создание нового осмотра.
     */
    fun createInspection() {
        view.showProgress()
        val showField = newInspectionServiceUIRule.isInsureTypeFieldVisible
        // When the type field is hidden, a type is set only if the whole scheme has exactly one;
        // otherwise it is 0.
        if (!showField) {
            requestModel.insureTypeId = data.insureTypes.values.singleOrNull()?.id ?: 0
        }

        val enteredSpb = newInspectionServiceUIRule.isCompanyFieldVisible
        if (!enteredSpb) {
            // The company follows the same rule: one company in the scheme, or 0.
            requestModel.companyId = data.companies.values.singleOrNull()?.schemeId ?: 0
        }

        val records = newInspectionOfflineInteractor.newInspection(requestModel)
                .subscribeOn(presenterConfiguration.backgroundThread)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({ inspectionId ->
                    // The id is the local one the offline interactor made, whatever the service.
                    router.openGroupEditor(inspectionId, true, groups)
                },  {
                    it.printStackTrace()
                    // Recorded as stepCreate, so a retry calls createInspection again with the
                    // same request.
                    showError(it, stepCreate)
                })

        addSubscription(records)
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same flow as the company dialog, for insurance types; only a positive id runs validation.
     */
    fun selectSection() {
        val selection = router.createSelectionDialog(
                requestModel.insureTypeId,
                findMatchingTypes(),
                resourceProvider.newInspectionTypeOfInspection,
                resourceProvider.allVariants,
                resourceProvider.cancel,
                resourceProvider.save
        ).subscribe({
            val id = it?.id ?: 0
            requestModel.insureTypeId = id
            if (id>0) validateSelections()
            showSelection()
        })

        addSubscription(selection)
    }

    /**
     * Repeats the step stored by showError; any other value, such as -1, does nothing.
     */
    fun retryLastAction() {
        if (errorAction == savedState) {
            reloadScheme()
        } else if (errorAction == stepSelect) {
            loadGroups(requestModel.serviceModel?.id ?: 0)
        } else if (errorAction == stepCreate) {
            createInspection()
        }
    }

    fun selectGroup() {
        val selectedId = requestModel.serviceModel?.id ?: 0
        val selection = router.createSelectionDialog(
                selectedId,
                findMatchingGroups(),
                resourceProvider.newInspectionServiceScheme,
                resourceProvider.allVariants,
                resourceProvider.cancel,
                resourceProvider.save
        ).subscribe({
            // Clearing the service puts the full service list back into groupsById and drops the
            // current search filter; a real choice runs validation instead.
            requestModel.serviceModel = it?.service
            if (it==null) {
                groupsById = data.services
            } else {
                validateSelections()
            }
            showSelection()
        })

        addSubscription(selection)
    }

}
