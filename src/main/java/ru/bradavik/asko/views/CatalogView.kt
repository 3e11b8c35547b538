package ru.bradavik.asko.views

import ru.bradavik.asko.model.InspectionModel

interface CatalogView : BaseView {
    fun hideTimer()
    fun showCategories(items: List<String>)
    fun hideCategories()
    /**
     * Unlike MainView's single-argument showError, this one takes a title as well as a reason.
     */
    fun showMapPoint(title: String, reason: String)
    fun setCheckboxState(reason: String, fabPlus: Boolean)
    fun setSwitchState(text: String, action: Boolean)
    fun hidePermission()
    fun showMarker(displayName: String?)
    fun hideCancel()
    fun hideGrid()
    fun setLoading(searchEmpty: Boolean)
    fun hideProgressBar()
    fun showPermission()
    fun hideSwitch()
    fun showProgressBar()
    fun showDocuments(items: List<InspectionModel>, searchExpanded: Boolean, searchValue: String?)
    fun showTimer(id: Long, multiPartId: Boolean, requestCode: Int)
    fun showSwitch()
    fun showCancel()
    fun showWarningText(searchText: String)
    fun showGrid()
    /**
     * progress and max arrive as separate ints, so the view gets no precomputed ratio.
     */
    fun showPhoto(progress: Int, max: Int, additionText: String, alertText: String)
    fun showRating(text: String, progress: Int, max: Int, alertText: String)
    fun showTitleSubtitle(title: String, text: String)
    fun showCode(text: String)
}
