package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity

class HomeNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun openMainWithoutId() {
        // Passes no real id: 0L paired with false. openMainWithId pairs the caller's id with true.
        activity.startActivity(MainActivity.intentFactory.createIntent(activity, 0L, false))
    }

    fun openMainWithId(inspectionId: Long) {
        activity.startActivity(MainActivity.intentFactory.createIntent(activity, inspectionId, true))
    }

    fun goBack() {
        activity.finishActivity()
    }
}
