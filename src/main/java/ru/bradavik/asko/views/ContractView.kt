package ru.bradavik.asko.views

import ru.bradavik.asko.model.StatusModel

/**
 * Status selection uses Long ids, both in the selected argument and in the ids given to
 * selectStatus and deselectStatus.
 */
interface ContractView : BaseView {

    fun showDraft()

    fun hideDraft()

    fun showContractInfo(title: String, body: String)

    fun showContractDetails(title: String, number: String, date: String)

    fun hideContractInfo()

    fun setContractTitle(text: String)

    fun setPdfName(text: String)

    fun hideDownloadButton()

    fun showDownloadButton()

    fun hidePreview()

    fun showPreview()

    fun setContractNumber(contractNumber: String)

    fun setSignDate(signDate: String)

    fun setContractStatus(text: String)

    fun showSignButton()

    fun hideSignButton()

    fun showSignedStatus()

    fun showSendButton()

    fun hideLoader()

    /**
     * selected holds one status id, not a set, unlike FilterView's status filter.
     */
    fun showStatuses(selected: Long, list: List<StatusModel>)

    fun showContent()

    fun hideContent()

    fun selectStatus(id: Long)

    fun showEmpty()

    fun hideEmpty()

    fun setStatusPair(key: String, value: String)

    fun showStatusDialog(selected: Long, list: List<StatusModel>)

    fun showSuccess()

    fun deselectStatus(id: Long)
}
