/*
 * Defines the results that reduce the altitude panel's state. Each result's toViewState returns a
 * copy of the previous AltitudeViewState with its own fields replaced. None of them reads any
 * other field, so the order in which results arrive decides the final state.
 */
package pl.norririo.galmelia.userMap.userFeature.map.altitudePanel

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

/**
 * Each result changes only its own fields of the altitude panel's state; a loaded altitude ends
 * the loading.
 */
internal sealed class AltitudeViewResult : ViewResult<AltitudeViewState> {
    /**
     * Replaces only the location state and leaves any loaded altitude as it is.
     */
    class NewLocationState(private val locationState: LocationState) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) = previousState.copy(locationState = locationState)
    }

    class SetState(private val mapState: MapState) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) = previousState.copy(mapState = mapState)
    }

    /**
     * A new map position does not start loading by itself; LoadingAltitude does that.
     */
    class NewMapPosition(private val position: LatLngAlt) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) = previousState.copy(mapPosition = position)
    }

    /**
     * Only one flag covers both lookups. If map and user altitude load together, whichever arrives
     * first clears it.
     */
    data object LoadingAltitude : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) = previousState.copy(isLoadingAltitude = true)
    }

    /**
     * A null altitude still ends the loading, so a failed lookup does not leave the panel stuck
     * loading.
     */
    class NewMapAltitude(private val altitude: Distance?) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) =
            previousState.copy(mapAltitude = altitude, isLoadingAltitude = false)
    }

    /**
     * Clears the same loading flag as the map altitude does.
     */
    class NewUserAltitude(private val altitude: Distance?) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) =
            previousState.copy(userAltitude = altitude, isLoadingAltitude = false)
    }

    class IsPanelShown(private val isPanelVisible: Boolean) : AltitudeViewResult() {
        override fun toViewState(previousState: AltitudeViewState) = previousState.copy(isPanelVisible = isPanelVisible)
    }

    /** The values stay; the lookups started on reopening replace them as they arrive. */
    data object ReloadState : AltitudeViewResult() {
        /**
         * Returns the previous state object unchanged.
         */
        override fun toViewState(previousState: AltitudeViewState) = previousState
    }
}
