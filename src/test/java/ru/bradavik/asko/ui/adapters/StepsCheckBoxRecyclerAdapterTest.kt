/*
 * Checks that StepsCheckBoxRecyclerAdapter keeps the selection in the mutable set of status ids it
 * is handed, while its click callback still reports adapter positions.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.model.StatusModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StepsCheckBoxRecyclerAdapterTest {

    /**
     * Only id and name matter to this test; the other fields are blank or null.
     */
    private fun status(id: Long, name: String) = StatusModel(id, name, "", null, null, "", "", "", "")

    /** The filter's status rows are keyed by status id, and a tap still reports the row's position. */
    @Test
    fun aStatusRowIsSelectedByItsId() {
        val context = RuntimeEnvironment.getApplication()
        // Starts with status 40 selected, so the tap on the second row should add 7 beside it.
        val selected = mutableSetOf(40L)
        val checkedPositions = mutableListOf<Int>()
        val adapter = StepsCheckBoxRecyclerAdapter(context, null, listOf(status(40, "Новый"), status(7, "Готов")), selected,
                { checkedPositions.add(it) }, {})
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)

        val row = recyclerView.findViewHolderForAdapterPosition(1) as StepsCheckBoxRecyclerAdapter.ViewHolder
        row.checkbox.performClick()

        // The adapter changed the passed-in set in place.
        assertEquals(setOf(40L, 7L), selected)
        assertEquals(1, checkedPositions.last())
        // notifyItemChanged plus a new layout rebinds row 1, showing that binding reads the
        // checked state from the set of ids.
        adapter.notifyItemChanged(1)
        recyclerView.layout(0, 0, 480, 800)
        assertTrue((recyclerView.findViewHolderForAdapterPosition(1) as StepsCheckBoxRecyclerAdapter.ViewHolder).checkbox.isChecked)
    }
}
