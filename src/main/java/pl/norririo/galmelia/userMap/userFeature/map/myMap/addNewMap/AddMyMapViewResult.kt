/*
 * Each result builds the next AddMyMapViewState from the previous one, changing only the field it
 * concerns.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

import pl.norririo.library.architecture.result.ViewResult

sealed class AddMyMapViewResult : ViewResult<AddMyMapViewState> {
    data object ShowNameError : AddMyMapViewResult() {
        override fun toViewState(previousState: AddMyMapViewState): AddMyMapViewState =
            previousState.copy(showNameError = true)
    }

    data object HideNameError : AddMyMapViewResult() {
        override fun toViewState(previousState: AddMyMapViewState): AddMyMapViewState =
            previousState.copy(showNameError = false)
    }

    /**
     * A null photo removes the current photo and leaves showNameError as it was.
     */
    class SetPhoto(private val photo: ByteArray?) : AddMyMapViewResult() {
        override fun toViewState(previousState: AddMyMapViewState): AddMyMapViewState =
            previousState.copy(photo = photo)
    }

    /**
     * Ignores the previous state and returns defaults, so both the name error and the photo reset.
     */
    data object Clear : AddMyMapViewResult() {
        override fun toViewState(previousState: AddMyMapViewState): AddMyMapViewState = AddMyMapViewState()
    }
}
