/*
 * Holds the activity that every navigator subclass starts screens from, and gives all of them a
 * shared alert dialog and a way to launch the error screen.
 */
package ru.bradavik.asko.navigation

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import ru.bradavik.asko.App
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.ErrorActivity

abstract class BaseNavigator(protected val activity: BaseActivity) {
    /**
     * The positive button is always added, and it is labelled with the app's ok text when
     * positiveText is null. That cast requires the application to be App. The negative button
     * appears only when negativeText is given. The shown dialog is returned so the caller can
     * dismiss it.
     */
    fun showAlert(title: String?, message: String, positiveText: String? = null, positiveAction: (() -> Unit)? = null, cancelable: Boolean = true, negativeText: String? = null, negativeAction: (() -> Unit)? = null): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val pAction = positiveText ?: (activity.application as App).resourceProvider.ok

        if (title != null) {
            builder.setTitle(title)
        }

        if (negativeText != null) {
            builder.setNegativeButton(negativeText, NegativeClickListener(negativeAction))
        }

        builder.setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(pAction, PositiveClickListener(positiveAction))

        return builder.show()
    }

    open fun showErrorScreen() {
        activity.startActivity(ErrorActivity.createIntent(activity))
    }

    /**
     * Runs the optional action and ignores which button was pressed. With a null action, the click
     * only closes the dialog.
     */
    internal class PositiveClickListener(val action: (() -> Unit)?  = null) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
            action?.invoke()
        }
    }

    internal class NegativeClickListener(val action: (() -> Unit)?  = null) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
            action?.invoke()
        }
    }
}
