/*
 * Opens the phone dialer with a number filled in. ACTION_DIAL leaves the user to confirm, so no
 * call is placed directly.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.net.Uri
import ru.bradavik.asko.ui.activities.BaseActivity

class DialerNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        activity.startActivity(intent)
    }


}
