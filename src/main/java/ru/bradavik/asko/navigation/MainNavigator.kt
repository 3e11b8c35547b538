package ru.bradavik.asko.navigation

import android.content.Intent
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

open class MainNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    open fun openMainClearTask() {
        val intent = org.jetbrains.anko.internals.AnkoInternals.createIntent(activity, MainActivity::class.java, arrayOf())
        // Clears the whole task, so Back cannot return to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * The error screen opens over the main screen and shows the error stored by the caller.
     */
    fun openMainWithError() {
        openMainClearTask()
        showErrorScreen()
    }

    fun openMainWithId(processId: Long) {
        activity.startActivity(MainActivity.create(activity, processId, true))
    }
}
