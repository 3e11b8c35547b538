package ru.bradavik.asko.views

import ru.bradavik.asko.model.ExtraButtonModel
import ru.bradavik.asko.model.InspectionStageModel

/**
 * Operations a presenter can call on the main screen. Every member is abstract, so adding one
 * forces every implementing screen to change.
 */
interface MainView : BaseView {

    fun openProfileScreen()
    fun showTitle(title: String)
    fun hideExtraButtons()
    fun showConfirmDialog(title: String, message: String)
    fun openSettingsScreen()
    fun openLoginScreen()
    fun showProgressValue(text: String, value: Float)
    override fun hideKeyboard()
    fun openSupportScreen()
    fun showRateUsDialog()
    fun showInfoDialog(title: String, message: String)
    fun showExtraButtons(extraButtons: List<ExtraButtonModel>)
    fun openHistoryScreen()
    fun openListScreen()
    fun hideLoader()
    fun showNotification(id: Int, orderId: Int, status: String, type: String)
    fun showDialog(title: String, message: String)
    fun showError(message: String)
    fun showStages(stages: List<InspectionStageModel>)
    fun openUrl(url: String)
    fun clearInfo()
    fun showMessage(message: String)
    fun scrollToTop()
    fun showProgress()
    /**
     * All seven arguments are plain strings taken by position, so a swapped pair still compiles.
     */
    fun showUserInfo(name: String, phone: String, email: String, company: String, position: String, city: String, version: String)
    fun showKeyboard()
    fun showDialogFragment(tag: String)
    fun showNotificationDialog(id: Int, orderId: Int, title: String, message: String)
    fun closeScreen()
}
