/*
 * Turns add-waypoint results into the next view state. Each result's toViewState copies the last
 * state and changes exactly one field, leaving the rest untouched. Sending and StopSending set and
 * clear the in-progress flag.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory

sealed class AddWaypointViewResult: ViewResult<AddWaypointViewState> {
    object Sending: AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(isSending = true)
        }
    }

    object StopSending: AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(isSending = false)
        }
    }

    /**
     * A null id clears the stored one: after SetId(5), applying SetId(null) leaves waypointId
     * null.
     */
    class SetId(private val waypointId: Int?): AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(waypointId = waypointId)
        }
    }

    /**
     * A null position clears any position the state already holds.
     */
    class SetPosition(private val poiPosition: LatLngAlt?):
        AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(poiPosition = poiPosition)
        }
    }

    /**
     * A null photo removes the current photo from the state.
     */
    class SetPhoto(private val photo: Photo?): AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(photo = photo)
        }
    }

    /**
     * The category is non-null, so the state always holds one.
     */
    class SelectCategory(private val selectedCategory: PoiCategory): AddWaypointViewResult() {
        override fun toViewState(lastState: AddWaypointViewState): AddWaypointViewState {
            return lastState.copy(selectedCategory = selectedCategory)
        }
    }
}
