/*
 * Drives the program from the home screen to the map screen's route filter, opens the activity
 * list there and picks the bike row, then reads the search view model's modifiers. Each step waits
 * with runUntil for work the screens post, so the assertions read settled state.
 */
package pl.norririo.galmelia.userMap.search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.solletia.MainActivity
import pl.solletia.runUntil

/** Job 3, the route search's filter from the program's start: the activity picked on its list becomes the search's activity modifier. */
@RunWith(RobolectricTestRunner::class)
class SelectActivityTypeTest {

    @Test
    fun thePickedActivityBecomesTheSearchModifier() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        // The map screen is built from the intent that the home's map button started, as the
        // system would start it.
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val controller = (screen.supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController
        screen.openFilterScreen()
        runUntil { controller.currentDestination?.id == R.id.routeRequestModifierFragment }
        // The filter screen's "select activity" entry.
        controller.navigate(R.id.action_routeRequestModifierFragment_to_selectActivityTypeFragment)
        val list = { screen.findViewById<RecyclerView?>(R.id.activity_list) }
        runUntil { (list()?.childCount ?: 0) > 2 }
        // The list holds one row more than there are activity types. The wait above only needs a
        // few children bound, while itemCount counts every row the adapter has.
        assertEquals(ActivityType.entries.size + 1, list()!!.adapter!!.itemCount)

        // Rows after the first follow the enum order, so BIKE's ordinal plus one is its row. The
        // click also takes the screen back to the filter destination.
        list()!!.getChildAt(1 + ActivityType.BIKE.ordinal).performClick()
        val modifiers = { screen.getViewModel<RouteSearchFeatureViewModel>().model.stateFlow.value.modifiers }
        // The state starts with a rating modifier, so wait for the activity one: the model adds it on the main looper.
        runUntil { modifiers().any { it is RouteRequestModifier.Activity } }
        assertEquals(R.id.routeRequestModifierFragment, controller.currentDestination?.id)
        assertEquals(
            listOf(ActivityTypeSuggestion.OneType(ActivityType.BIKE)),
            modifiers().filterIsInstance<RouteRequestModifier.Activity>().map { it.suggestion }
        )
    }
}
