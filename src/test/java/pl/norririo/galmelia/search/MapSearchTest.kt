package pl.norririo.galmelia.search

import pl.solletia.runUntil
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementPanelViewModel
import stubs.server.StubServer

/**
 * The main map's search (job 9) on the Application's Koin, in the map's own navigation graph:
 * the map opens on its ad panel; once the user types in the map's search field the search
 * screen opens and lists the places matching the text, and an emptied text lists none.
 */
@RunWith(RobolectricTestRunner::class)
class MapSearchTest {

    @After
    fun tearDown() {
        stopKoin()
    }


    @Test
    fun typingOnTheMapOpensTheSearchScreenWithTheMatchingPlaces() {
        StubServer.start()
        // The main map's module (UserMapModule) declares the panel's model.
        loadKoinModules(module { viewModel { AdvertisementPanelViewModel() } })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(pl.norririo.galmelia.userMap.R.navigation.user_map_nav)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val controller = host.navController
        assertEquals(pl.norririo.galmelia.userMap.R.id.advertisementPanelFragment, controller.currentDestination?.id)

        // What the map's search field does when the user starts typing (UserMapFeatureActivity).
        activity.getViewModel<SearchWidgetViewModel>().onSearchViewClicked()
        runUntil { controller.currentDestination?.id == pl.norririo.galmelia.userMap.R.id.searchFragment }
        assertEquals(pl.norririo.galmelia.userMap.R.id.searchFragment, controller.currentDestination?.id)

        val hints = activity.getViewModel<SearchHintListViewModel>()
        val list = { activity.findViewById<RecyclerView?>(R.id.search_hint_list_list) }
        hints.onQueryChanged("morskie oko")
        runUntil { list()?.adapter?.itemCount == 2 && list()!!.childCount > 0 }
        assertEquals(2, list()!!.adapter!!.itemCount)
        assertEquals("Morskie Oko", list()!!.getChildAt(0).findViewById<TextView>(R.id.row_hint_name).text.toString())

        hints.onQueryChanged("")
        runUntil { list()!!.adapter!!.itemCount == 0 }
        assertEquals(0, list()!!.adapter!!.itemCount)
    }
}
