package ru.bradavik.asko.views

import ru.bradavik.asko.model.StatusModel

/**
 * The inspection period is set with separate setStartInspectionDate and setFinishInspectionDate
 * calls.
 */
interface FilterView : BaseView {

    fun showModel()

    fun hideModel()

    fun setModel(text: String)

    fun showCarBrandButton()

    fun hideStartInspectionButton()

    fun hideAutoYear()

    fun showNameButton()

    fun hideNameButton()

    fun setStartInspectionDate(text: String)

    fun showLoading()

    fun showContent()

    fun setFinishInspectionDate(text: String)

    fun setYearDescription(descriptionText: String)

    fun setYearPrompt()

    fun setModelDescription(descriptionText: String)

    fun setModelPrompt()

    fun setBrandDescription(descriptionText: String)

    fun setAutoStartYear(text: String)

    fun setName(s: String?)

    fun setBrand(text: String)

    fun showError()

    fun showAutoYear()

    fun showFinishInspectionButton()

    fun hideFinishInspectionButton()

    fun showStartInspectionButton()

    /**
     * selectedId is a Set of status ids, so each status counts at most once, unlike ContractView's
     * single selected id.
     */
    fun showStatuses(statusList: List<StatusModel>, selectedId: Set<Long>)
}
