/*
 * Adds no methods and only binds BaseNavigator to the given activity.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.ui.activities.BaseActivity

class PlainNavigator(
    activity: BaseActivity
) : BaseNavigator(activity)
