/*
 * Checks ProcessFileRecyclerAdapter with no activity: the adapter is built by hand with immediate
 * RxJava schedulers and no-op callbacks, put in a plain RecyclerView, and laid out by force so
 * view holders exist. Only the repeat callback records anything; each call adds the selected step
 * ids as a set. The rows follow the items in order and end with the buttons row, so the buttons
 * row's position equals the item count.
 */
package ru.bradavik.asko.ui.adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.bradavik.asko.data.network.ImageLoader
import ru.bradavik.asko.domain.AppSchedulers
import ru.bradavik.asko.inspection.LocalizedStrings
import ru.bradavik.asko.inspection.PluralFormatter
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.model.InstructionResultModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager
import ru.calcul.osmotr.sber.R
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProcessFileRecyclerAdapterTest {

    /**
     * The process files list (retake): a required step starts selected, a tapped switch adds its
     * step, the repeat row hands on the selection; with nothing selected continue replaces repeat.
     */
    @Test
    fun theRepeatRowHandsOnTheSelectedSteps() {
        // The screen's theme: its switches show no on/off text.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // LocalizedStrings needs real preferences, built here with the default keys on the same
        // themed context.
        val strings = LocalizedStrings(context, AppPreferences(PreferencesManager(PreferenceKeys.defaultKeys(), context), PushTopicManager()))
        val repeated = mutableListOf<Set<String>>()
        // Arguments are matched by position; the fifth, the repeat callback, is the only one that
        // records. Schedulers.immediate() runs scheduled work on the calling thread at once.
        val adapter = ProcessFileRecyclerAdapter(LayoutInflater.from(context), ImageLoader(context), { _, _ -> }, {},
                { repeated.add(it.toSet()) }, {}, PluralFormatter(), strings, AppSchedulers(Schedulers.immediate(), Schedulers.immediate()), {})
        // Two items put front at position 0, back at 1 and the buttons row at 2.
        adapter.setItems(listOf(InstructionResultModel("front", "Спереди", "", true, listOf()),
                InstructionResultModel("back", "Сзади", "", false, listOf())), true, false)
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // A RecyclerView outside a window creates view holders only once measured and laid out. A
        // height of 4000 px fits every row, so none is recycled.
        fun layout() {
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recyclerView.layout(0, 0, 480, 4000)
        }
        layout()

        (recyclerView.findViewHolderForAdapterPosition(1) as ProcessFileRecyclerAdapter.TitleViewHolder).switchCompat.performClick()
        // Laid out again so changes from the click are applied before the buttons row is read.
        layout()
        val buttons = recyclerView.findViewHolderForAdapterPosition(2) as ProcessFileRecyclerAdapter.ButtonsViewHolder
        buttons.repeatLayout.performClick()
        // A single call: front comes from its starting selection and back from the tap.
        assertEquals(listOf(setOf("front", "back")), repeated)

        adapter.setItems(listOf(InstructionResultModel("back", "Сзади", "", false, listOf())), true, false)
        adapter.notifyDataSetChanged()
        layout()
        // With one item, the buttons row moves to position 1.
        val emptySelection = recyclerView.findViewHolderForAdapterPosition(1) as ProcessFileRecyclerAdapter.ButtonsViewHolder
        assertEquals(View.GONE, emptySelection.repeatLayout.visibility)
        assertEquals(View.VISIBLE, emptySelection.continueLayout.visibility)
    }
}
