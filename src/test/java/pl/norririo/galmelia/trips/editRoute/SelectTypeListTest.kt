/*
 * Opens the activity-type picker with no extras, taps the second row and checks the result. The
 * picker must finish with RESULT_OK and hand back, under selectedTypeListTag, the id at index 1 of
 * ActivityType.values(). That check holds only while the rows are laid out in the order of
 * values().
 */
package pl.norririo.galmelia.trips.editRoute

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.editRoute.activityList.SelectTypeListActivity
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.solletia.idleUntil

/** Picking a route's activity type (job 8): the tapped row's type goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class SelectTypeListTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTappedTypeIsHandedBack() {
        val activity = Robolectric.buildActivity(SelectTypeListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.select_type_activity_list)
        // At least two rows must be laid out before getChildAt(1) can return a row.
        idleUntil { list.childCount > 1 }

        list.getChildAt(1).performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The extra defaults to -1 when it is missing, so a missing result fails this check.
        assertEquals(ActivityType.values()[1].id, shadowOf(activity).resultIntent.getIntExtra(SelectTypeListActivity.selectedTypeListTag, -1))
    }
}
