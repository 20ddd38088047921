/*
 * Each subtype turns the previous StampsMapViewState into the next one through copy, changing only
 * the fields it names and keeping the rest. The loading results set the stamp list and either
 * rebuild or drop the detail. The location and distance results only edit a detail that is already
 * open. When no detail exists they leave it null, so a detail must be loaded first for them to
 * have any effect.
 */
package pl.norririo.galmelia.stamps.map

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.stamp.Stamp

sealed class StampsMapViewResult : ViewResult<StampsMapViewState> {

    /**
     * Replacing the list also closes any open detail.
     */
    class LoadStamps(private val stamps: List<Stamp>) : StampsMapViewResult() {

        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stamps = stamps,
            stampDetailViewState = null
        )
    }

    class LoadStampsWithDetail(
        private val stamps: List<Stamp>,
        private val stamp: Stamp?,
        private val stampGroups: List<Stamps.Group>,
    ) : StampsMapViewResult() {

        override fun toViewState(previousState: StampsMapViewState) =
            previousState.copy(
                stamps = stamps,
                stampDetailViewState = stamp?.let {
                    StampDetailViewState(
                        stampDetail = it,
                        stampGroups = stampGroups
                    )
                }
            )
    }

    data class StampLoaded(
        private val stamp: Stamp?,
        private val stampGroups: List<Stamps.Group>
    ) : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = stamp?.let {
                StampDetailViewState(
                    stampDetail = it,
                    stampGroups = stampGroups
                )
            }
        )
    }

    data object StartCheckingLocation : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = previousState.stampDetailViewState?.copy(
                isCheckingLocation = true,
            )
        )
    }

    data object StopCheckingLocation : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = previousState.stampDetailViewState?.copy(
                isCheckingLocation = false,
            )
        )
    }

    data object ShowLocationError : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = previousState.stampDetailViewState?.copy(
                isCheckingLocation = false,
                showLocationError = true
            )
        )
    }

    data object ClearStamp : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = null
        )
    }

    data class ShowTooFarMessage(private val distance: Distance) : StampsMapViewResult() {
        override fun toViewState(previousState: StampsMapViewState) = previousState.copy(
            stampDetailViewState = previousState.stampDetailViewState?.copy(
                showYouAreTooFar = true,
                tooFarDistance = distance
            )
        )
    }
}
