/*
 * Opens the pickers that fill form fields: checkbox, selector and scan screens started for a
 * result, plus date and date-time dialogs. When a fragment is given, screens start from it so the
 * result reaches that fragment's onActivityResult; otherwise the activity receives it. The date
 * helpers parse the incoming string, fall back to the current moment on null or bad input, and
 * report months one-based.
 */
package ru.bradavik.asko.navigation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.support.v4.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.bradavik.asko.model.ValueModel
import ru.bradavik.asko.model.VariantModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.CheckboxesActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.ScanActivity
import ru.bradavik.asko.ui.activities.SelectorActivity

open class FormNavigator(activity: BaseActivity, private val fragment: Fragment? = null) : BaseNavigator(activity) {

    fun openCheckboxes(groupId: String, fieldId: String, variants: List<VariantModel>, value: ValueModel?, requestCode: Int) {
        // The Elvis branch runs only when fragment is null, so each call starts exactly one
        // activity.
        fragment
                ?.startActivityForResult(CheckboxesActivity.createIntent(activity, groupId, fieldId, variants, value), requestCode)
                ?: activity.startActivityForResult(CheckboxesActivity.createIntent(activity, groupId, fieldId, variants, value), requestCode)
    }

    /**
     * Reads dateStr as year-month-day, and a null string or any parse exception gives today.
     * Calendar.MONTH is zero-based, so callback receives January as 0.
     */
    private fun withDate(dateStr: String?, callback: (Int, Int, Int) -> Unit) {
        val calendar = Calendar.getInstance()
        try {
            val date = dateStr?.let { SimpleDateFormat("yyyy-MM-dd").parse(it) } ?: Date()
            calendar.time = date
        } catch (e: Exception) {
            calendar.time = Date()
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        callback(year, month, day)
    }

    /**
     * The dialog takes the zero-based month from withDate. The listener adds one before calling
     * selectDateCompletion, so picking March gives monthOfYear 2, which is passed on as 3.
     */
    fun selectDate(dateStr: String?, selectDateCompletion: (Int, Int, Int) -> Unit) {
        withDate(dateStr) { year, month, day ->
            DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> selectDateCompletion(year, monthOfYear + 1, dayOfMonth) }, year, month, day).show()
        }
    }

    /**
     * Uses the same fallback as withDate but expects a date plus a time with seconds. The hour
     * comes from HOUR_OF_DAY, which runs from 0 to 23.
     */
    private fun withDateTime(dateStr: String?, callback: (year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) -> Unit) {
        val calendar = Calendar.getInstance()
        try {
            val date = dateStr?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it) } ?: Date()
            calendar.time = date
        } catch (e: Exception) {
            calendar.time = Date()
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        callback(year, month, day, hour, minute, second)
    }

    /**
     * The time dialog opens in 24-hour mode, and only after a date is set. Seconds are never
     * picked: the completion receives the second parsed from dateStr, or the current second on
     * fallback.
     */
    fun selectDateTime(dateStr: String?, selectDateTimeCompletion: (year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) -> Unit) {
        withDateTime(dateStr) { year, month, day, hour, minute, second ->
            DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { v, y, m, d ->
                TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { p0, h, min -> selectDateTimeCompletion(y, m + 1, d, h, min, second) }, hour, minute, true).show()
            }, year, month, day).show()
        }
    }

    /**
     * Always started from the activity with request code 0, even when a fragment is held.
     */
    fun openGroupEdit(id: Long, groupId: String, active: Boolean) {
        activity.startActivityForResult(GroupEditActivity.createIntent(activity, id, groupId, active), 0)
    }

    /**
     * requestCode goes into the scan intent as well as being used as the request code.
     */
    fun openScan(groupId: String, fieldId: String, scanMode: String, requestCode: Int) {
        fragment
                ?.startActivityForResult(ScanActivity.createIntent(activity, groupId, fieldId, requestCode, scanMode), requestCode)
                ?: activity.startActivityForResult(ScanActivity.createIntent(activity, groupId, fieldId, requestCode, scanMode), requestCode)
    }

    /**
     * The final false is the only difference from openMultiSelector, which passes true.
     */
    fun openSelector(groupId: String, fieldId: String, variants: List<VariantModel>, value: ValueModel?, requestCode: Int) {
        fragment
                ?.startActivityForResult(SelectorActivity.intent(activity, groupId, fieldId, variants, value,
                        false), requestCode)
                ?: activity.startActivityForResult(SelectorActivity.intent(activity, groupId, fieldId, variants, value,
                        false), requestCode)
    }

    fun openMultiSelector(groupId: String, fieldId: String, variants: List<VariantModel>, value: ValueModel?, requestCode: Int) {
        fragment
                ?.startActivityForResult(SelectorActivity.intent(activity, groupId, fieldId, variants, value, true), requestCode)
                ?: activity.startActivityForResult(SelectorActivity.intent(activity, groupId, fieldId, variants, value, true), requestCode)
    }

}
