package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

/**
 * No actions.
 */
class PlaceholderNavigator(activity: BaseActivity) : BaseNavigator(activity) {
}
