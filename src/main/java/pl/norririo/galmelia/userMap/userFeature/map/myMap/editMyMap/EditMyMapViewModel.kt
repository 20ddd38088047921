/*
 * Backs the screen that edits a saved map's name, description and photo. Each public method
 * launches a coroutine on the inherited scope and reports back through sendResult or sendEvent.
 * editMyMap reads the map and both photo fields from the current state value, so loaded and photo
 * changes must already be in state when it runs.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.point.PhotoInteraction
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.MyMapId

class EditMyMapViewModel(
    private val permissions: Permissions,
    private val myMapStorage: MyMapStorage,
    private val myMapService: MyMapService
) :
    StateModel<EditMyMapViewState, EditMyMapViewResult, EditMyMapViewEvent>(EditMyMapViewState()) {

    fun loadMyMap(id: MyMapId?) = scope.launch {
        // A null id sends nothing, so state keeps its defaults.
        id?.let {
            val map = myMapStorage.getById(id)
            sendResult(EditMyMapViewResult.LoadMyMap(map))
        }
    }

    fun hideNameError() = scope.launch {
        sendResult(EditMyMapViewResult.HideNameError)
    }

    fun editMyMap(name: String, description: String) = scope.launch {
        if (name.isBlank()) {
            sendResult(EditMyMapViewResult.ShowNameError)
        } else {
            val myMap = stateFlow.value.myMap
            val currentPhoto = stateFlow.value.currentPhoto
            val newPhoto = stateFlow.value.newPhoto

            // Branch order sets priority: a new photo always wins. Removal needs a stored photo
            // with no current one, e.g. myMap.photo set, currentPhoto null and newPhoto null gives
            // RemovePhoto.
            val interaction = when {

                newPhoto != null -> PhotoInteraction.ReplacePhoto(newPhoto)
                myMap?.photo != null && currentPhoto == null -> PhotoInteraction.RemovePhoto
                else -> PhotoInteraction.None
            }
            myMapService.changeMapAttributes(name, description, interaction)

            // Runs only after changeMapAttributes returns; if it throws, neither result nor event
            // is sent.
            sendResult(EditMyMapViewResult.Clear)
            sendEvent(EditMyMapViewEvent.MyMapEditionSaved)
        }
    }

    fun deletePhoto() = scope.launch {
        sendResult(EditMyMapViewResult.ClearPhoto)
    }

    fun setPhoto(photo: ByteArray) = scope.launch {
        sendResult(EditMyMapViewResult.SetPhoto(photo))
    }

    fun showError() = scope.launch {
        sendEvent(EditMyMapViewEvent.ErrorOccurred)
    }

    fun startCamera() = scope.launch {
        // Denied permission yields a separate event instead of silently doing nothing.
        if (permissions.getCameraPermission())
            sendEvent(EditMyMapViewEvent.TakeAPhoto)
        else
            sendEvent(EditMyMapViewEvent.NoCameraPermission)
    }
}
