/*
 * Starts list screens either from the fragment with the caller's request code or from the activity
 * without a result. It can also restart or refresh the main screen.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.support.v4.app.Fragment
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.model.SessionDataModel
import ru.bradavik.asko.ui.activities.AgreementActivity
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.UserProfileActivity

/**
 * The inspection list's screens. Those opened with a request code start from the fragment, so
 * their results reach the fragment's onActivityResult.
 */
class FragmentRouter(activity: BaseActivity, private val fragment: Fragment) : BaseNavigator(activity) {

    fun openAgreement(sessionDataModel: SessionDataModel, phoneNumber: String, requestCode: Int) {
        // activity is only the intent's context, while the fragment starts the screen so the
        // answer arrives under requestCode.
        fragment.startActivityForResult(AgreementActivity.newIntent(activity, sessionDataModel, phoneNumber), requestCode)
    }

    fun openNewInspection(requestCode: Int) {
        fragment.startActivityForResult(NewInspectionActivity.create(activity), requestCode)
    }

    fun openUserProfile() {
        // The profile screen starts from the activity, with no result expected.
        activity.startActivity(UserProfileActivity.createIntent(activity))
    }

    fun openMainClearTask() {
        val intent = activity.intentFor<MainActivity>()
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before MainActivity
        // starts, so Back cannot return to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    fun refreshMain() {
        (activity as? MainActivity)?.refresh()
    }
}
