/*
 * Opens the system contact picker for a result, and can close the current screen.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import android.provider.ContactsContract
import ru.bradavik.asko.ui.activities.BaseActivity

class ContactsNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun openContacts(requestCode: Int) {
        // The chosen contact's URI comes back to the activity's onActivityResult under
        // requestCode.
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        activity.startActivityForResult(intent, requestCode)
    }

    fun finishActivity() {
        activity.finish()
    }
}
