package ru.bradavik.asko.navigation

import android.content.Intent
import org.jetbrains.anko.intentFor
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

/**
 * Starts MainActivity for an id, or restarts it in a cleared task.
 */
open class MainScreenNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun openMain(id: Long) {
        // Passes the id and a fixed true to MainActivity.create, and keeps the current activity on
        // the stack.
        val intent = MainActivity.create(activity, id, true)
        activity.startActivity(intent)
    }

    /**
     * Open so subclasses can change the restart.
     */
    open fun restartMain() {
        val intent = activity.intentFor<MainActivity>()
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair wipes the task before
        // MainActivity starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
