package ru.bradavik.asko.ui

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.bradavik.asko.ui.StandInSession.idle
import ru.bradavik.asko.ui.StandInSession.newInspection
import ru.bradavik.asko.ui.StandInSession.signedInWithAnInspection
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.fragments.FilterFragment
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The inspections list's refresh and search, and its filter. */
@RunWith(RobolectricTestRunner::class)
class InspectionsListTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStub.start(8080) }
        @JvmStatic @AfterClass fun stopBackend() { BackendStub.stop() }
    }

    /** The rows laid out (a row with its photo takes most of the screen) and how many the list holds. */
    private fun names(list: InspectionsListFragment) = (0 until list.recyclerView.childCount)
            .mapNotNull { list.recyclerView.getChildAt(it).findViewById<TextView>(R.id.serviceNameText)?.text?.toString() } + list.adapter.itemCount

    @Test
    fun pullToRefreshLoadsNewInspectionsAndASearchKeepsTheMatches() {
        val kasko = signedInWithAnInspection()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val list = main.supportFragmentManager.findFragmentById(R.id.navContainer) as InspectionsListFragment
        assertEquals(listOf("Осмотр по КАСКО", 1), names(list))

        val osago = newInspection(2, 2)
        // opened once, the app keeps their details, which the search looks through
        for (id in listOf(kasko, osago)) Robolectric.buildActivity(InspectionDetailActivity::class.java, InspectionDetailActivity.createIntent(main, id)).setup().also { idle() }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(list.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StandInSession.until { list.adapter.itemCount == 2 }
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView(); idle()
        search.actionView.findViewById<EditText>(R.id.editText).setText("осаго")
        list.searchApplyLayout.performClick()
        StandInSession.until { list.adapter.isSearchHeader() && list.adapter.itemCount == 2 }
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))
        assertEquals("Найдено: 1", list.recyclerView.getChildAt(0).findViewById<TextView>(R.id.searchResultText).text.toString())

        search.collapseActionView(); idle()
        assertEquals(View.VISIBLE, list.swipeRefreshLayout.visibility)
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))
    }

    @Test
    fun theFilterFromTheListMenuShowsTheMatchingInspectionsUntilReset() {
        StandInSession.signIn()
        val kasko = newInspection(1, 1)
        StandInSession.call("api/v1/inspection/$kasko/insured", "insured=" + StandInSession.json("{\"insured\":{\"lastName\":\"Смирнова\"}}"))
        val osago = newInspection(2, 2).also { StandInSession.ended(it) } // "На проверке", the third status
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        fun shows(vararg rows: Any) {
            StandInSession.until { (main.supportFragmentManager.findFragmentByTag("inspection_list") as? InspectionsListFragment)?.adapter?.itemCount == rows.last() }
            assertEquals(rows.toList(), names(main.supportFragmentManager.findFragmentByTag("inspection_list") as InspectionsListFragment))
        }
        fun menu(id: Int) { main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0); idle() }
        fun openFilter() = menu(R.id.action_filter).let { main.supportFragmentManager.findFragmentById(R.id.container) as FilterFragment }
        fun ticks(filter: FilterFragment) = (0 until filter.statusRecyclerView.childCount).map { filter.statusRecyclerView.getChildAt(it).findViewById<CheckBox>(R.id.checkbox).isChecked }
        shows("Осмотр по ОСАГО", 2)

        var filter = openFilter()
        filter.view!!.findViewById<View>(R.id.personLayout).performClick(); idle()
        StandInSession.latestAlert().findViewById<EditText>(R.id.editText)!!.setText("Смирнова")
        StandInSession.tapAlert()
        filter.view!!.findViewById<View>(R.id.applyLayout).performClick(); idle()
        shows("Осмотр по КАСКО", 1)

        assertEquals("Смирнова", openFilter().nameText.text.toString())
        menu(R.id.reset_menu)
        shows("Осмотр по ОСАГО", 2)

        filter = openFilter()
        assertEquals(listOf(false, false, false, false, false), ticks(filter))
        filter.statusRecyclerView.getChildAt(2).findViewById<CheckBox>(R.id.checkbox).performClick()
        filter.view!!.findViewById<View>(R.id.applyLayout).performClick(); idle()
        shows("Осмотр по ОСАГО", 1)
        // the tick is kept by the status's id, and back leaves the filter as it is
        assertEquals(listOf(false, false, true, false, false), ticks(openFilter()))
        main.onBackPressed(); idle()
        assertEquals(false, main.isFinishing)
        shows("Осмотр по ОСАГО", 1)
        // archived, they leave the other tests' lists
        for (id in listOf(kasko, osago)) StandInSession.call("api/v1/inspection/$id/archive", method = "PUT")
    }

    @Test
    fun theFilterWithoutTheBackendSaysSoAndBackReturnsToTheList() {
        StandInSession.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        BackendStub.stop()
        try {
            main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_filter, 0); idle()
            val filter = main.supportFragmentManager.findFragmentById(R.id.container) as FilterFragment
            StandInSession.until { filter.emptyLayout.visibility == View.VISIBLE }
            assertEquals("Проверьте сетевое соединение", filter.errorText.text.toString())
            main.onBackPressed(); idle()
            assertEquals(NavigationFragment::class.java, main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        } finally {
            BackendStub.start(8080)
        }
    }
}
