/*
 * Each subclass turns one event on the map-editing screen into a new EditMyMapViewState via
 * toViewState, given the previous state. Clear and LoadMyMap build a fresh state and discard the
 * old one. The other subclasses copy the previous state and change only the photo or name-error
 * fields.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.myMap.mapper.toPhotoSource

sealed class EditMyMapViewResult : ViewResult<EditMyMapViewState> {
    data object Clear : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState) = EditMyMapViewState()
    }

    data object ClearPhoto : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState): EditMyMapViewState {
            // Drops both the map's stored photo and any newly picked bytes, so neither is left in
            // the state.
            return previousState.copy(currentPhoto = null, newPhoto = null)
        }
    }

    data object ShowNameError : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState): EditMyMapViewState {
            return previousState.copy(showNameError = true)
        }
    }

    data object HideNameError : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState): EditMyMapViewState {
            return previousState.copy(showNameError = false)
        }
    }

    class SetPhoto(private val photo: ByteArray?) : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState): EditMyMapViewState {
            // Only newPhoto changes, so currentPhoto stays set. Passing null clears just the
            // picked photo.
            return previousState.copy(
                newPhoto = photo
            )
        }
    }

    class LoadMyMap(private val myMap: MyMap?) : EditMyMapViewResult() {
        override fun toViewState(previousState: EditMyMapViewState): EditMyMapViewState {
            // previousState is ignored, so showNameError and newPhoto fall back to defaults. A
            // null map yields empty name and description and no current photo.
            return EditMyMapViewState(
                myMap = myMap,
                initName = myMap?.name ?: "",
                initDescription = myMap?.description ?: "",
                currentPhoto = myMap?.photo?.toPhotoSource()
            )
        }
    }
}
