/*
 * Moves an inspection process between screens and asks the user about location access. Both dialog
 * builders show a non-cancelable alert whose positive button only invokes the given callback,
 * while the negative button just closes it. Each returns the shown dialog so the caller can
 * dismiss it. The open* methods call the host's finishActivity before starting the next screen.
 * The process screens also set FLAG_ACTIVITY_CLEAR_TOP.
 */
package ru.bradavik.asko.navigation

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.support.v7.app.AlertDialog
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.ProcessDataModel
import ru.bradavik.asko.model.ProcessModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity

class ProcessNavigator2(
    activity: BaseActivity
) : BaseNavigator(activity) {

    fun showEnableLocationDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        enableCallback: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonText, EnableClickListener(enableCallback))
        builder.setNegativeButton(negativeButtonText, null)
        // Blocks dismissal by back press or outside taps, so the dialog closes only through one of
        // its two buttons.
        builder.setCancelable(false)
        return builder.show()
    }

    fun openLocationSettings() {
        // Opens the system location-source settings screen, with the current activity left
        // underneath.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Same button layout as showEnableLocationDialog: the positive button runs enableCallback.
     */
    fun showLocationSettingsDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        enableCallback: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        // The listener only runs enableCallback. Opening the settings screen is left to the
        // callback, which can call openLocationSettings.
        builder.setPositiveButton(positiveButtonText, LocationSettingsClickListener(enableCallback))
        builder.setNegativeButton(negativeButtonText, null)
        builder.setCancelable(false)
        return builder.show()
    }

    fun startProcessGps(
        id: Long,
        nodeHashes: Array<String>?,
        isForce: Boolean,
        isReset: Boolean,
        startSessionData: ProcessDataModel?,
        processModel: ProcessModel,
        requiredSteps: List<String>,
        isReadOnly: Boolean = false,
        isSharp: Boolean = false
    ) {
        // createIntent takes isReadOnly before requiredSteps, the reverse of this method's
        // parameter order, so keep the arguments in this order when editing.
        val intent = ProcessGPSActivity.createIntent(activity, id, nodeHashes, isForce, isReset, startSessionData, processModel, isReadOnly, requiredSteps, isSharp)
        activity.startActivity(intent)
    }

    fun openInspectionDetail(id: Long, fromHistory: Boolean) {
        activity.finishActivity()
        // Passes a trailing false to createIntent in addition to the id and the fromHistory flag.
        val intent = InspectionDetailActivity.createIntent(activity, id, fromHistory, false)
        activity.startActivity(intent)
    }

    fun openInspectionFixing(id: Long, nodeHashes: Array<String>?, isForce: Boolean, isReset: Boolean, startSessionData: ProcessDataModel?, processModel: ProcessModel, requiredSteps: List<String>, fromHistory: Boolean, coordinates: LatLon?) {
        activity.finishActivity()
        // Forwards every process argument together with the optional coordinates, after the host's
        // finishActivity has run.
        val intent = InspectionFixingActivity.createIntent(activity, id, nodeHashes, isForce, isReset, startSessionData, processModel, fromHistory, requiredSteps, coordinates)
        activity.startActivity(intent)
    }

    fun openProcess(inspectionId: Long, isOffline: Boolean, processType: String, showMap: Boolean, forceRefresh: Boolean) {
        activity.finishActivity()
        val intent = ProcessActivity.createIntent(activity, inspectionId, isOffline, processType, showMap, forceRefresh)
        // Assigning flags replaces any flags that createIntent set. CLEAR_TOP clears every
        // activity above an existing ProcessActivity in the task before the intent is delivered.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    /**
     * Builds the same intent with the same flags as openProcess.
     */
    fun openProcessRoute(inspectionId: Long, isOffline: Boolean, processType: String, showMap: Boolean, forceRefresh: Boolean) {
        activity.finishActivity()
        val intent = ProcessActivity.createIntent(activity, inspectionId, isOffline, processType, showMap, forceRefresh)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    fun openProcessTutorial(inspectionId: Long, isOffline: Boolean, processModel: ProcessModel, forceRefresh: Boolean) {
        activity.finishActivity()
        // Passes null for the second and fifth createIntent arguments and replaces the intent's
        // flags with CLEAR_TOP.
        val intent = ProcessTutorialActivity.createIntent(activity, inspectionId, null, isOffline, null, forceRefresh, processModel)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    /**
     * Both listeners ignore the dialog and the button index and only run their callback.
     */
    private class EnableClickListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            callback()
        }
    }

    private class LocationSettingsClickListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            callback()
        }
    }
}
