/*
 * Starts the dialer, a URL viewer, the user profile and MainActivity from the navigator's
 * activity.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.UserProfileActivity

class UserNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun dialPhone(phone: String) {
        // The phone becomes the tel scheme-specific part, and ACTION_DIAL only prefills the dialer
        // without placing a call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        activity.startActivity(intent)
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    fun openMainActivity() {
        val intent = activity.intentFor<MainActivity>()
        // NEW_TASK with CLEAR_TASK clears the existing task before MainActivity starts, so Back
        // does not return to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openUserProfile() = activity.startActivity(UserProfileActivity.createIntent(activity))
}
