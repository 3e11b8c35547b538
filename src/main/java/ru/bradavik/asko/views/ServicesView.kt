package ru.bradavik.asko.views

import ru.bradavik.asko.model.ProcessModel

interface ServicesView : BaseView {
    fun showProcesses(processes: List<ProcessModel>)
    fun updateProcesses(processes: List<ProcessModel>)
    fun showProgress()
    fun hideProgress()
    fun showError(title: String, message: String)
    fun showEmptyView()
    /**
     * Both actions are set in one call, so every call states both flags.
     */
    fun updateActions(isAddEnabled: Boolean, isRefreshEnabled: Boolean)
}
