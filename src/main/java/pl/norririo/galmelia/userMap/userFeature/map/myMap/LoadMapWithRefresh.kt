/*
 * Shows a loading state, waits the given delay, then refreshes the map. On failure it shows the
 * error with the last saved refresh time, logs it and returns; on success it saves and shows the
 * current time, notifies logged-in users and then passes two seconds to showTutorial.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import pl.norririo.library.kotlinUtils.println
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import kotlin.time.Duration.Companion.milliseconds

suspend fun MyMapViewModel.loadMapWithRefresh(duration: Long) {
    viewResult.emit(MyMapViewResult.ShowMyMapLoading)
    // delay takes this Long as milliseconds.
    delay(duration)
    // refresh() yields a failure, or null when the refresh succeeded
    val failure = myMapService.refresh()
    if (failure != null) {
        val httpError = failure.httpError
        viewResult.emit(
            MyMapViewResult.ShowMyMapError(
                httpError = httpError,
                lastUpdateTime = myMapPreferences.getMyMapRefresh()
            )
        )
        galmeliaLogger.sendError("MyMap", failure.httpError)
        println(failure.httpError.toString())
        return
    }
    // One instant is both saved and shown, so the stored and displayed times match.
    Clock.System.now().let { now ->
        myMapPreferences.saveMyMapRefresh(now)
        viewResult.emit(MyMapViewResult.ShowMyMapSuccess(now))
    }
    if (currentUserStorage.currentUserSession.isLoggedIn) {
        mutableViewEvent.emitEvent(MyMapViewEvent.MyMapUpToDate)
    }
    showTutorial(2000.milliseconds)
}
