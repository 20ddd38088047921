/*
 * Turns results into the detail view state: each subclass copies the last state and sets only the
 * fields it owns, so anything it omits, such as myMapPoint or userLocation, carries over
 * unchanged.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.point.MyMapPoint

sealed class MyPointDetailViewResult : ViewResult<MyPointDetailViewState> {

    /**
     * Keeps any earlier myMapPoint, so an error after a success leaves the point data in state.
     */
    data object ShowError : MyPointDetailViewResult() {
        override fun toViewState(lastState: MyPointDetailViewState): MyPointDetailViewState {
            return lastState.copy(
                isLoading = false,
                isSuccess = false,
                isError = true
            )
        }
    }

    /**
     * Leaves isSuccess and isError as they were, so reloading after an error shows both flags
     * until the next result.
     */
    data object ShowLoading : MyPointDetailViewResult() {
        override fun toViewState(lastState: MyPointDetailViewState): MyPointDetailViewState {
            return lastState.copy(
                isLoading = true
            )
        }
    }

    class ShowSuccess(private val myMapPoint: MyMapPoint) : MyPointDetailViewResult() {

        override fun toViewState(lastState: MyPointDetailViewState): MyPointDetailViewState {

            return lastState.copy(
                isLoading = false,
                isSuccess = true,
                isError = false,
                myMapPoint = myMapPoint,
            )
        }
    }

    class UpdateUserLocation(private val userLocation: LatLng) : MyPointDetailViewResult() {
        override fun toViewState(lastState: MyPointDetailViewState): MyPointDetailViewState {
            return lastState.copy(userLocation = userLocation)
        }
    }
}
