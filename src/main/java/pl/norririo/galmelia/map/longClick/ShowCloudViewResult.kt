/*
 * Each subclass turns the previous ShowCloudViewState into the next through toViewState. Most copy
 * the last state and change only their own fields, while HideCloud returns a fresh default state.
 */
package pl.norririo.galmelia.map.longClick

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.units.distance.Distance

sealed class ShowCloudViewResult : ViewResult<ShowCloudViewState> {

    object HideCloud : ShowCloudViewResult() {
        /**
         * Resets all fields, including login and pro status, to defaults.
         */
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState = ShowCloudViewState()
    }

    object LoadingAltitude : ShowCloudViewResult() {
        /**
         * Leaves altitude untouched; only the loading flag is set here.
         */
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState =
            lastState.copy(loadingAltitude = true)
    }

    class ShowCloud(
        private val point: LatLng,
        val isPro: Boolean,
        val name: String? = null
    ) : ShowCloudViewResult() {
        /**
         * Overwrites name even when null, so a cloud shown without a name clears the previous one.
         */
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState = lastState.copy(
            point = point,
            isPro = isPro,
            name = name
        )
    }

    class UpdateUserStatus(
        private val isPro: Boolean = false,
        val isLoggedIn: Boolean = false
    ) : ShowCloudViewResult() {
        /**
         * With no arguments both flags become false.
         */
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState = lastState.copy(
            isPro = isPro,
            isLoggedIn = isLoggedIn
        )
    }

    class UpdateAltitude(
        private val altitude: Distance?
    ) : ShowCloudViewResult() {
        /**
         * A null altitude clears any earlier value.
         */
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState = lastState.copy(
            altitude = altitude
        )
    }

    class UpdateCanAddNewPoint(private val canAddNewPoint: Boolean) : ShowCloudViewResult() {
        override fun toViewState(lastState: ShowCloudViewState): ShowCloudViewState = lastState.copy(
            canAddNewPoint = canAddNewPoint
        )
    }
}
