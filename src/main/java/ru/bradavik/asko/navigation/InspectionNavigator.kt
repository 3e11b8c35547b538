/*
 * Adds steps for the new-inspection flow to the form navigator. Most calls act only when the
 * activity is a NewInspectionActivity and do nothing otherwise.
 */
package ru.bradavik.asko.navigation

import android.support.v4.app.Fragment
import ru.bradavik.asko.model.FieldValueModel
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity

class InspectionNavigator(activity: BaseActivity, fragment: Fragment?) : FormNavigator(activity, fragment) {
    fun closeNewInspection() {
        (activity as? NewInspectionActivity)?.finishWithResult()
    }

    fun showInspectionGroups(id: Long, isEditable: Boolean, groupModels: List<GroupModel>, index: Int) {
        (activity as? NewInspectionActivity)?.saveGroupModels(id, isEditable, groupModels, index)
    }

    fun showInspectionAlert(title: String, reason: String, cancelable: Boolean = true) {
        (activity as? NewInspectionActivity)?.showError(title, reason, cancelable)
    }

    /**
     * Returns an empty list when the activity is not a NewInspectionActivity or when the load
     * returns null.
     */
    fun getCategoryFields(category: String): List<FieldValueModel> {
        return (activity as? NewInspectionActivity)?.loadValueFields(category) ?: emptyList()
    }

    fun setValueFields(category: String, valueFields: List<FieldValueModel>) {
        (activity as? NewInspectionActivity)?.saveValueFields(category, valueFields)

    }

    fun popBackStack() {
        // The support fragment manager queues the pop, so the previous fragment may not be showing
        // yet when this returns.
        activity.supportFragmentManager.popBackStack()
    }

    fun openInspectionDetail(id: Long, backToMain: Boolean) {
        (activity as? NewInspectionActivity)?.finishWithResult()
        // Runs even when the cast above fails, so the detail screen opens from any activity.
        activity.startActivity(InspectionDetailActivity.createIntent(activity, id, backToMain))
    }

}
