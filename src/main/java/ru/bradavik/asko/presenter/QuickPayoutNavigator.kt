/*
 * Routes a quick-payout flow to the screen that matches its status string and reports errors
 * through the host activity. navigateByStatus first calls finishActivity on the host. It then
 * opens the info screen for started or alert, the SMS screen for agreed, and the result screen for
 * paid or refused. Any other status opens nothing. showError shows a localized alert for a
 * ResponseException that carries a message, and calls the caller's fallback otherwise.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.db.error.ResponseException
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.model.QuickPayoutModel
import ru.bradavik.asko.ui.activities.PresenterActivity
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity

class QuickPayoutNavigator(private val activity: PresenterActivity<*, *, *>, private val resourceProvider: LocalizedStrings) {
    private fun openInfoScreen(inspectionId: Long, inspectionOwner: Boolean) {
        activity.startActivity(QuickPayoutInfoActivity.createIntent(activity, inspectionId, inspectionOwner))
    }
    private fun openResultScreen(inspectionId: Long, inspectionOwner: Boolean) {
        activity.startActivity(QuickPayoutResultActivity.createIntent(activity, inspectionId, inspectionOwner))
    }
    private fun openSmsScreen(inspectionId: Long, inspectionOwner: Boolean) {
        activity.startActivity(QuickPayoutSmsActivity.createIntent(activity, inspectionId, inspectionOwner))
    }

    /**
     * isUnsentInspection is passed on as the inspectionOwner argument of navigateByStatus.
     */
    fun start(inspectionId: Long, isUnsentInspection: Boolean, quickPayoutModel: QuickPayoutModel) =
        navigateByStatus(inspectionId, isUnsentInspection, quickPayoutModel)

    fun navigateByStatus(inspectionId: Long, inspectionOwner: Boolean, quickPayoutModel: QuickPayoutModel) {
        // Called before the status check, so it runs even when no screen is started.
        activity.finishActivity()
        when (quickPayoutModel.status) {
            "started",
            "alert" -> openInfoScreen(inspectionId, inspectionOwner)

            "agreed" -> openSmsScreen(inspectionId, inspectionOwner)

            "paid",
            "refused" -> openResultScreen(inspectionId, inspectionOwner)
        }
    }

    fun showError(exception: Throwable, errorView: () -> Unit, onPositive: (() -> Unit)? = null) {
        // Only a ResponseException with a non-null message gets the alert, and onPositive may be
        // null.
        if (exception is ResponseException && exception.errorMessage != null) {
            // The ?: "" only satisfies the nullable type, because the message was checked as
            // non-null just above.
            activity.getRouter2().showAlert(resourceProvider.somethingWentWrong, exception.errorMessage ?: "", resourceProvider.clear, onPositive)
        } else {
            errorView()
        }
    }
}
