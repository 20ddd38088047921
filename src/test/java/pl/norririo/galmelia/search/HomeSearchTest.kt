/*
 * Types into the home screen's search field and watches the hint list, with StubServer answering
 * the searches. A query matching two places fills the list, with the first row named after a
 * place, and an empty query clears it.
 */
package pl.norririo.galmelia.search

import pl.solletia.runUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.search.searchView.AndroidSearchView
import pl.solletia.MainActivity
import pl.solletia.R
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Stops Koin so that the next test's Application start can start it again.
        stopKoin()
    }


    @Test
    fun aSearchTextOnTheHomeListsMatchingPlacesAndAnEmptyOneNone() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val search = activity.findViewById<AndroidSearchView>(R.id.intro_search_view)
        search.editText.requestFocus()
        search.setQuery("schronisko")
        // Looked up afresh on each call, because the list may not exist until hints are shown.
        val hints = { activity.findViewById<RecyclerView?>(pl.norririo.galmelia.search.R.id.search_hint_list_list) }
        // Waits for laid-out rows as well as the count, because the next step reads the first
        // child view.
        runUntil { hints()?.adapter?.itemCount == 2 && hints()!!.childCount > 0 }
        assertEquals(2, hints()!!.adapter!!.itemCount)
        val firstName = hints()!!.getChildAt(0).findViewById<TextView>(pl.norririo.galmelia.search.R.id.row_hint_name).text.toString()
        assertEquals("Schronisko PTTK Morskie Oko", firstName)

        search.setQuery("")
        runUntil { hints()!!.adapter!!.itemCount == 0 }
        assertEquals(0, hints()!!.adapter!!.itemCount)
    }
}
