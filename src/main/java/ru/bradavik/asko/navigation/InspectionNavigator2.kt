/*
 * Drives the new-inspection screen: swaps the service and dynamic fragments in the container whose
 * id it holds, forwards back and repeat clicks to the fragment shown there, and starts the detail,
 * process and tutorial screens. Before each start, and in finishInspection, a
 * NewInspectionActivity host is closed with its finishWithResult; other hosts stay open.
 */
package ru.bradavik.asko.navigation

import ru.bradavik.asko.model.GroupModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.fragments.InspectionFragment
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment

class InspectionNavigator2(
        activity: BaseActivity,
        private val containerId: Int
) : BaseNavigator(activity) {

    fun showServiceFragment() {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = NewInspectionServiceFragment.newInstance()
        // No back-stack entry is added, so Back does not restore the previous fragment after this
        // swap.
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    fun showDynamicFragment(inspectionId: Long, fromLocal: Boolean, groupModels: List<GroupModel>, category: String, tag: Int) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Recorded on the back stack, so Back pops to the fragment that was in the container
        // before.
        transaction.addToBackStack(null)
        val fragment = NewInspectionDynamicFragment.newInstance(inspectionId, fromLocal, groupModels, category, tag)
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    fun openInspectionDetail(inspectionId: Long, fromLocal: Boolean) {
        if (activity is NewInspectionActivity) {
            activity.finishWithResult()
        }
        // Uses the three-argument factory, unlike the four-argument call in DetailNavigator.
        activity.startActivity(InspectionDetailActivity.createIntent(activity, inspectionId, fromLocal))
    }

    fun openProcess(inspectionId: Long, fromLocal: Boolean, processType: String, isStart: Boolean, isNoActive: Boolean) {
        if (activity is NewInspectionActivity) {
            activity.finishWithResult()
        }
        val intent = ProcessActivity.createIntent(activity, inspectionId, fromLocal, processType, isStart, isNoActive)
        activity.startActivity(intent)
    }

    fun finishInspection() {
        if (activity is NewInspectionActivity) {
            activity.finishWithResult()
        }
    }

    fun refreshDynamicFragment(): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentById(containerId)
        // Returns true only when the container holds a NewInspectionDynamicFragment, after its
        // onBackClick has run; false tells the caller nothing was handled.
        return if (fragment is NewInspectionDynamicFragment) {
            fragment.onBackClick()
            true
        } else {
            false
        }
    }

    fun openTutorial(inspectionId: Long, fromLocal: Boolean, processModel: ProcessModel) {
        if (activity is NewInspectionActivity) {
            activity.finishWithResult()
        }
        // Steps and next-stage data are null and started is true.
        activity.startActivity(ProcessTutorialActivity.createIntent(activity, inspectionId, null, fromLocal, null, true, processModel))
    }

    fun repeatClick() {
        val fragment = activity.supportFragmentManager.findFragmentById(containerId)
        // Matches any InspectionFragment regardless of its type arguments; other fragments are
        // ignored.
        if (fragment is InspectionFragment<*, *, *>) {
            fragment.onRepeatClick()
        }
    }
}
