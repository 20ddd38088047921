/*
 * Each call cancels the previous coroutine and any running view animation before it starts its
 * own, so only the latest show or hide takes effect. Showing makes the view visible and then
 * slides it to its resting place. Hiding slides it up by its own height while fading it, then sets
 * it GONE after the same duration.
 */
package pl.norririo.galmelia.userMap.search

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding

/**
 * Slides the map's trip search view in from the top and out again; a newer call replaces one
 * still running.
 */
class RouteSearchViewAnimator(
    private val viewBinding: ActivityUserMapBinding,
    private val scope: CoroutineScope,
) {
    private var job: Job? = null

    fun showSearchView() = animate(show = true)

    fun hideSearchView() = animate(show = false)

    private fun animate(show: Boolean) {
        val view = viewBinding.routeSearchView
        // Cancelling here also drops a hide that is still in its delay, so a show that follows
        // cannot be undone by a late GONE.
        job?.cancel()
        job = scope.launch {
            view.animate().cancel()
            if (show) {
                // Made visible before the animation starts, or the slide back in would not be
                // seen.
                view.visibility = View.VISIBLE
                view.animate().translationY(0f).alpha(1f).setDuration(DURATION_MS).start()
            } else {
                view.animate().translationY(-view.height.toFloat()).alpha(0f).setDuration(DURATION_MS).start()
                // Waits out the 200 ms slide before GONE so the movement stays visible; if the job
                // is cancelled during the wait, GONE is never set.
                delay(DURATION_MS)
                view.visibility = View.GONE
            }
        }
    }

    private companion object {
        const val DURATION_MS = 200L
    }
}
