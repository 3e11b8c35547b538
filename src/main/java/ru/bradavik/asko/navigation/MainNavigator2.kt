/*
 * Restarts the app at MainActivity as a fresh task, or closes the current screen.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

class MainNavigator2(activity: BaseActivity) : FormNavigator(activity) {

    fun openMain() {
        val intent = activity.intentFor<MainActivity>()
        // CLEAR_TASK with NEW_TASK removes every activity of the task first, so MainActivity
        // becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun closeActivity() {
        activity.finishActivity()
    }
}
