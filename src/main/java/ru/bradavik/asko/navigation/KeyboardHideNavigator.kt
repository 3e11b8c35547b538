/*
 * The finishActivity override hides the soft keyboard of the focused view. It then calls
 * onMyInspectionLayoutClick on the container's fragment if that fragment is a NavigationFragment;
 * it does not call finish.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.fragments.NavigationFragment

class KeyboardHideNavigator(activity: BaseActivity) : FinishingNavigator(activity) {
    override fun finishActivity() {
        val view = activity.currentFocus

        view?.let {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is NavigationFragment) {
            fragment.onMyInspectionLayoutClick()
        }
    }
}
