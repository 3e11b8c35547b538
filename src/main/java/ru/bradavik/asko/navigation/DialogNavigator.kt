/*
 * Shows modal pickers over the activity and returns each choice as an RxJava Observable. Every
 * public picker creates a PublishSubject, builds and shows a dialog, and returns the subject at
 * once. A private listener on the dialog's Save button later pushes the chosen value and completes
 * the subject when the user taps it. A PublishSubject only reaches current subscribers, so callers
 * must subscribe before the user confirms, which holds when they subscribe right after the call
 * returns. The list pickers share one layout and IdNameMapRecyclerAdapter, and their listeners
 * read its selectedId at click time.
 */
package ru.bradavik.asko.navigation

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.EditText
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.CarAutoModel
import ru.bradavik.asko.model.CarModel
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.adapters.IdNameMapRecyclerAdapter
import ru.bradavik.asko.k.TextUtils2
import rx.Observable
import rx.subjects.PublishSubject

open class DialogNavigator(
    activity: BaseActivity
) : BaseNavigator(activity) {

    /**
     * Only a MainActivity host is refreshed; with any other activity this does nothing.
     */
    fun refreshContent() {
        (activity as? MainActivity)?.refresh()
    }

    /**
     * Both date selectors go through showDatePicker and behave the same. The format of the emitted
     * string is set in DatePickListener.
     */
    fun selectBirthDate(date: String?): Observable<String> {
        return showDatePicker(date)
    }

    fun selectIssueDate(date: String?): Observable<String> {
        return showDatePicker(date)
    }

    /**
     * Lists carMap's values in the map's iteration order and preselects selectedCarId. On Save it
     * emits the CarModel for the id the adapter holds. Cancel emits nothing and leaves the stream
     * uncompleted.
     */
    fun pickCar(selectedCarId: Long, carMap: Map<Long, CarModel>): Observable<CarModel> {
        val subject: PublishSubject<CarModel> = PublishSubject.create()
        val view = LayoutInflater.from(activity).inflate(R.layout.recycler_view, null, false)
        val carList: ArrayList<CarModel> = ArrayList()
        carList.addAll(carMap.values)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val inflater = LayoutInflater.from(activity)
        val adapter = IdNameMapRecyclerAdapter(inflater, carList, selectedCarId)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // Finds the preselected row by looking the id up in carMap and then finding that value's
        // index in carList.
        recyclerView.scrollToPosition(carList.indexOf(carMap[selectedCarId]))
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Марка автомобиля")
        builder.setView(view)
        builder.setPositiveButton("Сохранить", CarPickClickListener(carMap, adapter, subject))
        builder.setNegativeButton("Отмена", null)
        builder.show()
        return subject.asObservable()
    }

    /**
     * Follows the same flow as pickCar, over CarAutoModel values keyed by id, and has the same
     * cancel behaviour.
     */
    fun pickAutoModel(selectedAutoModelId: Long, autoModels: Map<Long, CarAutoModel>): Observable<CarAutoModel> {
        val subject: PublishSubject<CarAutoModel> = PublishSubject.create()
        val view = LayoutInflater.from(activity).inflate(R.layout.recycler_view, null, false)
        val autoModelList: ArrayList<CarAutoModel> = ArrayList()
        autoModelList.addAll(autoModels.values)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val inflater = LayoutInflater.from(activity)
        val adapter = IdNameMapRecyclerAdapter(inflater, autoModelList, selectedAutoModelId)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        recyclerView.scrollToPosition(autoModelList.indexOf(autoModels[selectedAutoModelId]))
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Модель автомобиля")
        builder.setView(view)
        builder.setPositiveButton("Сохранить", AutoModelPickClickListener(autoModels, adapter, subject))
        builder.setNegativeButton("Отмена", null)
        builder.show()
        return subject.asObservable()
    }

    /**
     * Builds one CarModel per year from 1980 to the current year, using the year as both id and
     * name, so the adapter's selectedId is the year itself.
     */
    fun pickYear(selectedYear: Int): Observable<Int> {
        val subject: PublishSubject<Int> = PublishSubject.create()
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val yearList: MutableList<CarModel> = ArrayList(10)
        for (y in 1980..currentYear) {
            yearList.add(CarModel(id = y.toLong(), name = y.toString()))
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.recycler_view, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val inflater = LayoutInflater.from(activity)
        val adapter = IdNameMapRecyclerAdapter(inflater, yearList, selectedYear.toLong())
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // an unset year (0) scrolls to the newest entry
        val offset = currentYear - selectedYear
        val scroll = if (offset == currentYear) 0 else offset
        // Index k holds year 1980 + k, and the list has currentYear - 1979 entries. Position size
        // - offset - 1 therefore equals selectedYear - 1980, the selected year's row. For example,
        // offset 3 lands three rows above the last entry.
        recyclerView.scrollToPosition(yearList.size - scroll - 1)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Год выпуска")
        builder.setView(view)
        builder.setPositiveButton("Сохранить", YearPickClickListener(subject, adapter))
        builder.setNegativeButton("Отмена", null)
        builder.show()
        return subject.asObservable()
    }

    /**
     * Prefills the field with ownerName. On Save it emits the field's text exactly as typed, which
     * may be empty; Cancel emits nothing.
     */
    fun editOwnerName(ownerName: String?): Observable<String> {
        val subject: PublishSubject<String> = PublishSubject.create()
        val view = LayoutInflater.from(activity).inflate(R.layout.edit_text, null, false)
        val editText = view.findViewById<EditText>(R.id.editText)
        editText.setText(ownerName)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("ФИО владельца")
        builder.setView(view)
        builder.setPositiveButton("Сохранить", TextInputClickListener(subject, editText))
        builder.setNegativeButton("Отмена", null)
        builder.show()
        return subject.asObservable()
    }

    /**
     * A null date, or a null result from TextUtils2.parseDate, falls back to the current moment.
     * The calendar then splits that moment into the year, month and day that seed the dialog.
     */
    private fun showDatePicker(date: String?): Observable<String> {
        val subject: PublishSubject<String> = PublishSubject.create()
        val parsedDate = date?.let { TextUtils2.parseDate(it) } ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate
        DatePickerDialog(activity, DatePickListener(subject), calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        return subject.asObservable()
    }

    private class DatePickListener(private val subject: PublishSubject<String>) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based, hence the +1. The parts are not zero-padded, so
            // month index 0 and day 5 give "<year>-1-5 00:00:00".
            val date = "$year-${monthOfYear + 1}-$dayOfMonth 00:00:00"
            this.subject.onNext(date)
            this.subject.onCompleted()
        }
    }

    /**
     * If the adapter's selectedId has no entry in carMap, the subject completes without emitting a
     * car.
     */
    private class CarPickClickListener(private val carMap: Map<Long, CarModel>, private val adapter: IdNameMapRecyclerAdapter<*>, private val subject: PublishSubject<CarModel>) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            val carId = adapter.selectedId
            val car = carMap[carId]
            if (car != null) {
                subject.onNext(car)
            }
            subject.onCompleted()
        }
    }

    /**
     * Completes without a value when the selected id is missing from the map, the same way
     * CarPickClickListener does.
     */
    private class AutoModelPickClickListener(private val autoModelMap: Map<Long, CarAutoModel>, private val adapter: IdNameMapRecyclerAdapter<*>, private val subject: PublishSubject<CarAutoModel>) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            val autoModelId = adapter.selectedId
            val autoModel = autoModelMap[autoModelId]
            if (autoModel != null) {
                subject.onNext(autoModel)
            }
            subject.onCompleted()
        }
    }

    private class YearPickClickListener(private val subject: PublishSubject<Int>, private val adapter: IdNameMapRecyclerAdapter<*>) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            // The ids are the years built in pickYear, so narrowing the Long to Int keeps the
            // value.
            subject.onNext(adapter.selectedId.toInt())
            subject.onCompleted()
        }
    }

    private class TextInputClickListener(private val subject: PublishSubject<String>, private val editText: EditText) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            subject.onNext(editText.text.toString())
            subject.onCompleted()
        }
    }
}
