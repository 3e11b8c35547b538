package ru.bradavik.asko.views

import ru.bradavik.asko.model.StatusModel

/**
 * The date range is set with separate setDateFrom and setDateTo calls.
 */
interface FilterView : BaseView {

    fun setSearch(value: String)

    fun setDateFrom(value: String)

    fun setRegion(region: String)

    fun setCity(value: String)

    /**
     * selected is a Set of status ids, so each status counts at most once, unlike ContractView's
     * single selected id.
     */
    fun showStatusFilter(statuses: List<StatusModel>, selected: Set<Long>)

    fun setSortBy(value: String)

    fun showResetButton()

    fun hideResetButton()

    fun showApplyButton()

    fun hideApplyButton()

    fun setDateTo(dateTo: String)

    fun setStreet(street: String)

    fun showLoader()

    fun hideLoader()

    fun showFilters()

    fun showDatePicker()

    fun hideDatePicker()

    fun hideFilters()

    fun setFilterValue(text: String)

    fun showEmpty()

    fun clearFilters()

    fun setFilterName(text: String)

    fun showContent()

    fun hideEmpty()

    fun hideContent()

    fun applyFilter()
}
