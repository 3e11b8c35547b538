/*
 * Opens the inspection agreement verification screen for an inspection and session, or hands a
 * file URL to whatever app views it.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity

class VerificationNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openVerification(inspectionId: Long, session: String) {
        val intent = InspectionAgreementVerifyActivity.createIntent(activity, inspectionId, session)
        activity.startActivity(intent)
    }

    fun openFileUrl(fileUrl: String) {
        // ACTION_VIEW lets the system choose the viewer. If no installed app handles the URI,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
        activity.startActivity(intent)
    }
}
