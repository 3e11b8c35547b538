/*
 * Restarts MainActivity as a fresh task. NEW_TASK together with CLEAR_TASK removes every activity
 * in the task, so MainActivity becomes its only one.
 */
package ru.bradavik.asko.navigation

import android.content.Intent
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

/**
 * Shows the restart with flags replacing any the anko intent carried.
 */
class MainNavigator3(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun restartMain() {
        val intent = activity.intentFor<MainActivity>()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
