package ru.bradavik.asko.views

import ru.bradavik.asko.model.StatusModel

/**
 * Status selection uses Long ids, both in the selectedId argument and in the id given to
 * selectStatus.
 */
interface ContractView : BaseView {

    fun showProgress()

    fun showLoadingError()

    fun showContent()

    fun setTitleText(text: String)

    fun setStatusTitle(title: String)

    fun showContractData(contractNumber: String, date: String, description: String)

    fun setPeriodStartText(date: String)

    fun setPeriodEndText(date: String)

    fun showPeriodStartSetButton()

    fun showPeriodEndSetButton()

    fun showPeriodStartEditButton()

    fun showPeriodEndEditButton()

    fun showDateSetButton()

    fun showDateEditButton()

    fun setContractNumberHint(text: String, description: String)

    fun markNumberEmpty()

    fun setSerialPolicyHint(text: String, description: String)

    fun setSerialPolicy(contractSer: String)

    fun showSeriesField()

    fun showSerialPolicyLayout()

    fun hideSerialPolicy()

    /**
     * selectedId holds one status id, not a set, unlike FilterView's status filter.
     */
    fun showStatusList(selectedId: Long, values: List<StatusModel>)

    fun showPaymentList(selectedId: Long, values: List<StatusModel>)

    fun selectStatus(selectedId: Long)

    fun selectPaymentStatus(selectedId: Long)

    fun markNumberFilled()

    fun markDescriptionEmpty()

    fun markDescriptionFilled()

    fun showPolicyNumberField()
}
