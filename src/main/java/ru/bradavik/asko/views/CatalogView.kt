package ru.bradavik.asko.views

import ru.bradavik.asko.model.InspectionModel

interface CatalogView : BaseView {
    fun showTextFeedback(messages: List<String>)
    fun initList()
    /**
     * current and total arrive as separate ints, so the view gets no precomputed ratio.
     */
    fun showCounter(title: String, current: Int, total: Int, description: String)
    fun onDenyDrawOver()
    fun showFullscreen()
    fun showStatus(status: String, isActive: Boolean)
    fun showTitle(title: String, isVisible: Boolean)
    fun showGraph()
    fun enableActions()
    fun cleanup()
    fun showEmptyList()
    fun setStatus(status: String)
    fun hideEmptyList()
    fun refreshList()
    /**
     * Unlike MainView's single-argument showError, this one takes a title as well as a message.
     */
    fun showError(title: String, message: String)
    fun showMessage(message: String)
    fun openInspection(inspectionId: Long, isEditable: Boolean, position: Int)
    fun showDialog(title: String, message: String)
    fun scrollToTop()
    fun showInspections(inspections: List<InspectionModel>, hasMore: Boolean, emptyText: String)
    fun showProgress()
    fun hideProgress()
    fun showSearchQuery(query: String)
    fun showNotification(id: Int, orderId: Int, status: String, type: String)
    fun showButton(isVisible: Boolean)
}
