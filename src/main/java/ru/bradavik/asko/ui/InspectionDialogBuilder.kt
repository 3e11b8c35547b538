package ru.bradavik.asko.ui

import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.model.Item
import ru.bradavik.asko.ui.activities.BaseActivity
import ru.bradavik.asko.ui.adapters.IdNameMapRecyclerAdapter
import rx.Observable
import rx.subjects.PublishSubject

/**
 * A single-choice dialog over the map's items, with cleanItemText as the header row that stands
 * for no choice. On the positive button it emits the chosen item, or null for the header, and
 * completes; the negative button emits nothing.
 */
class InspectionDialogBuilder<T : Item>(private val activity: BaseActivity, private val selectedId: Long,
                                        private val map: Map<Long, T>, private val cleanItemText: String) {

    fun build(titleText: String, negativeButtonText: String, positiveButtonText: String): Observable<T> {
        val subject = PublishSubject.create<T?>()
        val view = LayoutInflater.from(activity).inflate(R.layout.recycler_view, null, false)
        val items = ArrayList(map.values)
        val adapter = IdNameMapRecyclerAdapter(LayoutInflater.from(activity), items, selectedId, cleanItemText)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(view)
                .setPositiveButton(positiveButtonText) { _, _ ->
                    subject.onNext(map[adapter.selectedId])
                    subject.onCompleted()
                }
                .setNegativeButton(negativeButtonText, null)
                .show()
        @Suppress("UNCHECKED_CAST")
        return subject.asObservable() as Observable<T>
    }
}
