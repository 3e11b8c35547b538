/*
 * Routes inspection dialog actions: selection dialogs come from InspectionDialogBuilder as an
 * Observable, while group saving and error messages go to the activity only when it is a
 * NewInspectionActivity.
 */
package ru.bradavik.asko.navigation

import android.support.v4.app.Fragment
import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.ui.InspectionDialogBuilder
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import rx.Observable

class InspectionDialogNavigator constructor(activity: BaseActivity, fragment: Fragment) : BaseNavigator(activity) {

    fun openGroupEditor(inspectionId: Long, fromLocal: Boolean, groupModels: List<GroupModel>) {
        // For any other activity type this method does nothing.
        if (activity is NewInspectionActivity) {
            activity.saveGroupModels(inspectionId, fromLocal, groupModels, 0)
        }
    }

    fun <T : Item> createSelectionDialog(inspectionId: Long, map: Map<Long, T>,
                                         titleText: String, cleanItemText: String,
                                         negativeButtonText: String, positiveButtonText: String): Observable<T> {
        // The builder gets the inspection, items and clean-item text; the title and button labels
        // go to build.
        val builder = InspectionDialogBuilder(activity, inspectionId, map, cleanItemText)
        return builder.build(titleText, negativeButtonText, positiveButtonText)
    }

    fun showMessageDialog(title: String, reason: String) {
        // Silently skipped unless the host is a NewInspectionActivity.
        if (activity is NewInspectionActivity) {
            activity.showError(title, reason)
        }
    }
}
