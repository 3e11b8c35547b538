/*
 * Tests the inspections list in MainActivity against a BackendStub: a refresh that brings a newly
 * created inspection, a search, and the list shown again once the search closes. The test reads
 * the list through names, which returns the laid-out rows' service names and then the adapter's
 * count. It waits on background loads with StandInSession.until. Opening each inspection's detail
 * first matters: the comment in the test says the search looks through the details the app keeps.
 */
package ru.bradavik.asko.ui

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.View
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
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.calcul.osmotr.sber.R
import stub.backend.BackendStub

/** The inspections list's refresh and search. */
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
        // The newer inspection now tops the list, and the count has gone from one to two.
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView(); idle()
        search.actionView.findViewById<EditText>(R.id.editText).setText("осаго")
        list.searchApplyLayout.performClick()
        // The search result has a header row as its first item, so a count of two is the header
        // and one match.
        StandInSession.until { list.adapter.isSearchHeader() && list.adapter.itemCount == 2 }
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))
        assertEquals("Найдено: 1", list.recyclerView.getChildAt(0).findViewById<TextView>(R.id.searchResultText).text.toString())

        search.collapseActionView(); idle()
        assertEquals(View.VISIBLE, list.swipeRefreshLayout.visibility)
        // Closing the search brings back the full list with refresh enabled, the same as before
        // the search.
        assertEquals(listOf("Осмотр по ОСАГО", 2), names(list))
    }
}
