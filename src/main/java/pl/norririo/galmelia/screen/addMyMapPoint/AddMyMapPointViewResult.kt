/*
 * Describes each change to the add-point screen's state as a result whose toViewState turns the
 * previous state into the next one. Most results copy the last state and change one or two fields.
 * InitScreen and Clear instead build a new state from defaults, so they discard everything set
 * earlier. Each result reads only lastState, so results must be applied one after another, in
 * order, for the state to stay correct.
 */
package pl.norririo.galmelia.screen.addMyMapPoint

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO

sealed class AddMyMapPointViewResult : ViewResult<AddMyMapPointViewState> {

    data class InitScreen(
        val position: LatLng?,
        val name: String?,
    ) : AddMyMapPointViewResult() {

        /**
         * Keeps nothing from lastState. The icon returns to its default, photo and tags are
         * emptied and both error flags are off; only position and initName come from this result.
         */
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return AddMyMapPointViewState(
                position = position,
                initName = name,
            )
        }
    }

    data object HideNameError : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(showNameError = false)
        }
    }

    data object Clear : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return AddMyMapPointViewState()
        }
    }

    data object ShowNameError : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(showNameError = true)
        }
    }

    data object ShowLocationError : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(showLocationError = true)
        }
    }

    class SetIcon(private val icon: MyMapPointIcon) : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(icon = icon)
        }
    }

    class SetPhoto(private val photo: ByteArray?) : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(photo = photo)
        }
    }

    class UpdateLocation(private val position: LatLng?) : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            // A non-null position clears the location error. A null one leaves the flag as it was,
            // so a null update after ShowLocationError still shows the error.
            return lastState.copy(
                position = position,
                showLocationError = if (position != null) false else lastState.showLocationError,
            )
        }
    }

    class UpdateLocationName(private val locationName: String?) : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            return lastState.copy(positionName = locationName)
        }
    }

    class SetTags(private val tags: List<MapElementTagDTO>) : AddMyMapPointViewResult() {
        override fun toViewState(lastState: AddMyMapPointViewState): AddMyMapPointViewState {
            // Puts the newest tags first: tags with updatedAt values 5 and 9 are stored as the 9
            // one, then the 5 one.
            return lastState.copy(tags = tags.sortedByDescending { it.updatedAt })
        }
    }
}
