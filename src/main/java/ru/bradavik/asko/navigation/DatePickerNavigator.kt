/*
 * Shows a date dialog preset from an optional date string and returns the chosen day as a string
 * through an Observable; finishWithResult closes the activity with RESULT_OK. Each pickDate call
 * creates its own PublishSubject, which the nested listener fills when the user sets a date.
 */
package ru.bradavik.asko.navigation

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.DatePicker
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.k.TextUtils2
import ru.bradavik.asko.k.leftPad
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Calendar
import java.util.Date

class DatePickerNavigator(activity: BaseActivity) : BaseNavigator(activity) {

    fun pickDate(srcDate: String?): Observable<String> {
        val dialogResultSubject = PublishSubject.create<String>()
        // A null srcDate, or a null parse result, falls back to today.
        val initialDate = srcDate?.let { TextUtils2.parseDate(it) } ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = initialDate
        val listener = DatePickerListener(dialogResultSubject)
        DatePickerDialog(activity, listener, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        // The subject replays nothing, so only subscribers present when the date is set get the
        // value.
        return dialogResultSubject.asObservable()
    }

    fun finishWithResult() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private class DatePickerListener(private val subject: PublishSubject<String>) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            // The month is 0-based, hence the +1; month and day are zero-padded. Year Y, month 2,
            // day 5 gives "Y-03-05 00:00:00".
            val fixedDate = "$year-" + (month + 1).toString().leftPad("0") + "-" + day.toString().leftPad("0") + " 00:00:00"
            subject.onNext(fixedDate)
            subject.onCompleted()
        }
    }
}
