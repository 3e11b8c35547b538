/*
 * Drives a filter dialog: it loads the filter catalogue, lets the user pick statuses, car brand,
 * model, year, owner name and an inspection date range, and writes each choice straight into the
 * injected FilterRequest. onStart calls loadFilters, whose success stores the catalogue in
 * filterModel and the ordered status list in filters. Each picker method opens a router dialog,
 * applies the result to filterRequest on the main-thread scheduler, then calls updateView to
 * redraw every field from filterModel and filterRequest. The dialog pickers and updateView read
 * filterModel, so they need a completed successful load.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.model.FilterModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.data.network.config.FilterRequest
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.domain.DefaultStrings
import ru.bradavik.asko.inspection.FilterDataLoader
import ru.bradavik.asko.navigation.DialogNavigator
import ru.bradavik.asko.views.FilterView
import ru.bradavik.asko.k.TextUtils2

class FilterPresenter(
        private val filterInteractor: FilterDataLoader,
        private val presenterConfiguration: AppSchedulers,
        private val stringResourceProvider: DefaultStrings,
        private val filterRequest: FilterRequest
) : BasePresenter<FilterView, DialogNavigator>() {

    /**
     * Set only on a successful load; showBrandDialog, showModelDialog and any picker result
     * calling updateView throw if it is read before then.
     */
    private lateinit var filterModel: FilterModel
    /**
     * Positions passed to selectFilter and deselectFilter index into this list, so it must keep
     * the order handed to view.showStatuses.
     */
    private var filters: List<StatusModel> = emptyList()

    override fun onStart() {
        loadFilters()
    }

    /**
     * The view shows loading until either callback calls showContent, so it never stays in the
     * loading state after a result or an error.
     */
    fun loadFilters() {
        with(view) { showLoading() }
        val filterLoadSubscription = filterInteractor.loadFilters()
                .observeOn(presenterConfiguration.mainThread)
                .subscribe({
                    filterModel = it
                    // Keeps the map's values in its iteration order and drops the keys, so a list
                    // position maps back to a status only through its statusId.
                    filters = filterModel.statusMap.map { (k, v) -> v }.toList()
                    view.showContent()
                    view.showStatuses(filters, filterRequest.statusIds)
                    updateView(it, filterRequest)
                }, {
                    // On failure filterModel and filters stay as they were, which leaves filters
                    // empty on a first load and makes any selectFilter call go out of range.
                    it.printStackTrace()
                    view.showContent()
                    view.showError()
                })
        addSubscription(filterLoadSubscription)
    }

    /**
     * The position must be valid in filters as last shown; it is turned into a statusId before it
     * touches the request.
     */
    fun selectFilter(position: Int) {
        filterRequest.statusIds.add(filters[position].statusId)
    }

    fun deselectFilter(position: Int) {
        filterRequest.statusIds.remove(filters[position].statusId)
    }

    fun showBrandDialog() {
        // The picker gets the current brand id so it can mark it, plus the full car catalogue from
        // filterModel.
        val carSelectSubscription = router.pickCar(filterRequest.auto.brandId, filterModel.cars)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe {
                    // A new brand resets modelId and startYear to 0, the unset values that
                    // updateView treats as not chosen, so a model from the old brand can't
                    // survive.
                    filterRequest.auto.brandId = it.id
                    filterRequest.auto.modelId = 0L
                    filterRequest.auto.startYear = 0
                    updateView(filterModel, filterRequest)
                }
        addSubscription(carSelectSubscription)
    }

    fun showModelDialog() {
        // The model dialog opens only when the chosen brand id is in the catalogue; with brandId 0
        // or an unknown id nothing happens.
        val selectedCarModel = filterModel.cars[filterRequest.auto.brandId]

        if (selectedCarModel != null) {
            // Null entries in the brand's model map are dropped and the rest unwrapped, so the
            // picker receives only non-null models.
            val modelSelectSubscription = router.pickAutoModel(filterRequest.auto.modelId, selectedCarModel.models.filterValues { it != null }.mapValues { it.value!! })
                    .observeOn(presenterConfiguration.mainThread)
                    .subscribe {
                        filterRequest.auto.modelId = it.id
                        // Changing the model clears the year, in the same way a brand change
                        // clears both model and year.
                        filterRequest.auto.startYear = 0
                        updateView(filterModel, filterRequest)
                    }
            addSubscription(modelSelectSubscription)
        }
    }

    fun showYearDialog() {
        val yearSubscription = router.pickYear(filterRequest.auto.startYear)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe {
                    filterRequest.auto.startYear = it
                    updateView(filterModel, filterRequest)
                }
        addSubscription(yearSubscription)
    }

    fun showNameDialog() {
        val sub = router.editOwnerName(filterRequest.fio)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe {
                    filterRequest.fio = it
                    updateView(filterModel, filterRequest)
                }
        addSubscription(sub)
    }

    fun showStartDateDialog() {
        val startDateSubscription = router.selectBirthDate(filterRequest.period.start)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe {
                    filterRequest.period.start = it
                    updateView(filterModel, filterRequest)
                }
        addSubscription(startDateSubscription)
    }

    fun showFinishDateDialog() {
        val endDateSubscription = router.selectIssueDate(filterRequest.period.end)
                .observeOn(presenterConfiguration.mainThread)
                .subscribe {
                    filterRequest.period.end = it
                    updateView(filterModel, filterRequest)
                }
        addSubscription(endDateSubscription)
    }

    /**
     * Every field is first reset to its default text and button state, then overwritten only where
     * the request holds a value, so a cleared value falls back to its default instead of keeping
     * old text.
     */
    fun updateView(
            filter: FilterModel,
            filterRequest: FilterRequest
    ) {
        with(view) {
            setBrand(stringResourceProvider.getDefaultBrand())
            showCarBrandButton()

            setModel(stringResourceProvider.getDefaultModel())
            hideModel()

            setAutoStartYear(stringResourceProvider.getDefaultStartAutoYear())
            hideAutoYear()

            setModelPrompt()
            setYearPrompt()

            setName(stringResourceProvider.getOwnerDefaultText())
            showNameButton()

            setStartInspectionDate(stringResourceProvider.getDefaultStartInspectionDate())
            showStartInspectionButton()

            setFinishInspectionDate(stringResourceProvider.getDefaultEndInspectionDate())
            showFinishInspectionButton()

            // With an empty request the defaults set above are the final state.
            if (!filterRequest.isEmpty()) {

                val carRequest = filterRequest.auto

                if (!carRequest.isEmpty()) {

                    val carModel = filter.cars[carRequest.brandId]

                    // The model row shows only once the brand resolves in the catalogue, and the
                    // year row only once the model resolves within that brand.
                    if (carModel != null) {
                        setBrand(carModel.name)
                        setBrandDescription("Марка")
                        showModel()

                        val carModelModel = carModel.models[filterRequest.auto.modelId]

                        if (carModelModel != null) {
                            setModel(carModelModel.name)
                            setModelDescription("Модель")
                            showAutoYear()

                            val autoApplyYear = carRequest.startYear

                            // A year of 0 or below counts as unset and keeps the default year
                            // text; for example startYear 2015 displays "2015".
                            if (autoApplyYear > 0) {
                                setAutoStartYear(autoApplyYear.toString())
                                setYearDescription("Год выпуска")
                            }
                        }
                    }
                }

                val fio = filterRequest.fio

                // Both null and an empty string keep the default owner text and leave the name
                // button visible.
                if (fio != null && fio.isNotEmpty()) {
                    setName(fio)
                    hideNameButton()
                }

                val selectedFilters = filterRequest.statusIds

                // The looked-up status is not used further
                for (it in selectedFilters) {
                    val status = filter.statusMap[it]
                }

                val startDate = filterRequest.period.start

                // Each date bound is handled on its own: a set start with a null end shows the
                // formatted start and the default end.
                if (startDate != null) {
                    setStartInspectionDate(TextUtils2.formatDate(startDate))
                    hideStartInspectionButton()
                }

                val endDate = filterRequest.period.end
                if (endDate != null) {
                    setFinishInspectionDate(TextUtils2.formatDate(endDate))
                    hideFinishInspectionButton()
                }
            }
        }
    }

    /**
     * Clears the whole request before the refresh, unlike closeScreen and onCancel, which refresh
     * but leave every choice already written to filterRequest in place.
     */
    fun resetAndClose() {
        filterRequest.reset()
        router.refreshContent()
    }

    fun closeScreen() {
        router.refreshContent()
    }

    fun onCancel() {
        router.refreshContent()
    }
}
