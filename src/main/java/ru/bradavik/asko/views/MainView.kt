/*
 * The names the presenter calls are default methods that forward to a smaller set of abstract
 * screen calls, often under an unrelated name, so tracing a presenter call means following its
 * default body. For example, showAgreementButton runs hideLoader and showFileSendingStopped runs
 * showProgress. A screen can override any default to cut that link. Editing a default body changes
 * behaviour for every implementing screen that does not override it.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.model.ExtraButtonModel
import ru.bradavik.asko.model.InspectionStageModel

/**
 * Operations a presenter can call on the inspection detail screen. The screen implements the
 * abstract members; the others hand on to them or do nothing there.
 */
interface MainView : BaseView {

    /**
     * Members with empty bodies do nothing unless the screen overrides them.
     */
    fun openProfileScreen()
        {}
    fun showTitle(title: String)
        = showSubtitle(title)
    fun hideExtraButtons()
        = clearInput()
    /**
     * Both this and showInfoDialog end in showWarning, so the screen receives them identically
     * unless it overrides one.
     */
    fun showConfirmDialog(title: String, message: String)
        = showWarning(title, message)
    fun openSettingsScreen()
        {}
    fun openLoginScreen()
        {}
    fun showProgressValue(text: String, value: Float)
        = showPrice(text, value)
    /**
     * The override modifier shows that BaseView already declares hideKeyboard; redeclaring it
     * without a body keeps it abstract.
     */
    override fun hideKeyboard()
    fun openSupportScreen()
        {}
    fun showRateUsDialog()
        {}
    fun showInfoDialog(title: String, message: String)
        = showWarning(title, message)
    fun showExtraButtons(extraButtons: List<ExtraButtonModel>)
        = showItems(extraButtons)
    fun openHistoryScreen()
        {}
    fun openListScreen()
        {}
    fun hideLoader()
    fun showNotification(id: Int, orderId: Int, status: String, type: String)
    fun showDialog(title: String, message: String)
    /**
     * showErrorText and showToast, used below, are not declared here and come from BaseView; the
     * two-argument showError stays abstract.
     */
    fun showError(message: String)
        = showErrorText(message)
    fun showStages(stages: List<InspectionStageModel>)
        = showList(stages)
    fun openUrl(url: String)
        {}
    fun clearInfo()
        {}
    fun showMessage(message: String)
        = showToast(message)
    fun scrollToTop()
        {}
    fun showProgress()
    fun showUserInfo(name: String, phone: String, email: String, company: String, position: String, city: String, version: String)
        {}
    fun showKeyboard()
        {}
    fun showDialogFragment(tag: String)
        {}
    fun showNotificationDialog(id: Int, orderId: Int, title: String, message: String)
        {}
    fun closeScreen()
        {}

    // What the screen implements
    fun openScreen()
    fun showDetails(date: String, objectName: String, serviceName: String, status: String,
                    description: String?, statusColor: String, messageColor: String)
    fun showLabel(archiveButtonText: String)
    fun showItems(buttons: List<ExtraButtonModel>)
    fun showList(inspectionStageItems: List<InspectionStageModel>)
    fun showPrice(text: String, price: Float)
    fun showRetry()
    fun showBlankPage()
    fun showCounter(currentFiles: Int, totalSize: Int, additionText: String, alertText: String)
    fun showHint(deadline: String)
    fun showError(title: String, text: String?)
    fun showWarning(title: String, text: String?)
    fun showShareButton(shareText: String)
    fun showSubtitle(title: String)
    fun hideContent()
    fun showEmpty()
    fun showStatus(loading: String?)
    fun finishView()
    fun showSuccess()
    fun closeView()
    fun hideHeader()
    fun hideRetry()
    fun clearInput()
    fun showEmptyState()
    fun hideKeyboard2()

    // The names the presenter calls them by
    fun showLoading(message: String?) = showStatus(message)
    /**
     * Each end of loading runs the screen's closeView.
     */
    fun hideLoading() = closeView()
    fun hideShareButton() {}
    fun showArchiveButton(text: String) = showLabel(text)
    fun hideArchiveButton() {}
    fun showFolderButton(inspectionFolder: String, text: String) = showDialog(inspectionFolder, text)
    /**
     * alpha is passed on as the price argument of showPrice, the same call that showProgressValue
     * uses.
     */
    fun showQuickPayoutButton(title: String, alpha: Float) = showPrice(title, alpha)
    fun hideQuickPayoutButton() = hideRetry()
    fun showRejectionButton() = showEmpty()
    fun hideRejectionButton() = hideContent()
    fun showAgreementButton() = hideLoader()
    fun hideAgreementButton() = hideHeader()
    fun showReviewButton() = showRetry()
    fun hideReviewButton() = showEmptyState()
    fun showDeadline(deadline: String) = showHint(deadline)
    fun hideDeadline() = finishView()
    fun showFiles(files: List<ExtraButtonModel>) = showItems(files)
    fun hidePendingFile() = hideKeyboard2()
    fun showFileSent() = showBlankPage()
    fun showFileSendingStopped() = showProgress()
    /**
     * showFileSending(3, 10, p, a) calls showNotification(3, 10, p, a), so the file counts arrive
     * as id and orderId.
     */
    fun showFileSending(currentFiles: Int, totalSize: Int, progressText: String, alertText: String) =
        showNotification(currentFiles, totalSize, progressText, alertText)
    /**
     * Takes the same arguments as showFileSending but routes them to showCounter instead of
     * showNotification.
     */
    fun showFileSendingWithoutProgress(currentFiles: Int, totalSize: Int, additionText: String, alertText: String) =
        showCounter(currentFiles, totalSize, additionText, alertText)
}
