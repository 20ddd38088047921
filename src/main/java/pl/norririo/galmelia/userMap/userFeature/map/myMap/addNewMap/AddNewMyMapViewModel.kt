/*
 * Turns add-map actions into state results and one-off events through StateModel, each call
 * launching its own coroutine on the model's scope. Photo and name-error changes go out as
 * results. Camera access is checked against permissions before the photo event is sent. Submitting
 * a non-blank name creates a map under a fresh random id, makes it active, clears the state and
 * reports success.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.shared.MyMapId

class AddNewMyMapViewModel(
    private val permissions: Permissions,
    private val mapOwnerService: MapOwnerService,
) : StateModel<AddMyMapViewState, AddMyMapViewResult, AddMyMapViewEvent>(AddMyMapViewState()) {

    fun deletePhoto() = scope.launch {
        sendResult(AddMyMapViewResult.SetPhoto(null))
    }

    fun setPhoto(photoFile: ByteArray) = scope.launch {
        sendResult(AddMyMapViewResult.SetPhoto(photoFile))
    }

    fun showError() = scope.launch {
        sendEvent(AddMyMapViewEvent.ErrorOccurred)
    }

    fun hideNameError() = scope.launch {
        sendResult(AddMyMapViewResult.HideNameError)
    }

    fun startCamera() = scope.launch {
        if (permissions.getCameraPermission()) {
            sendEvent(AddMyMapViewEvent.TakeAPhoto)
        } else {
            sendEvent(AddMyMapViewEvent.NoCameraPermission)
        }
    }

    fun addNewMyMap(name: String, description: String) = scope.launch {
        // Blank covers whitespace-only names such as "  ", which only show the name error and
        // create nothing.
        if (name.isBlank()) {
            sendResult(AddMyMapViewResult.ShowNameError)
            return@launch
        } else {
            val uuid = UUID.randomUUID()
            val id = MyMapId(uuid)
            mapOwnerService.createNewMap(id, name, description)
            // Activates the same id that was just created, so the new map becomes the current one.
            mapOwnerService.changeActiveMap(id)
            sendResult(AddMyMapViewResult.Clear)
            sendEvent(AddMyMapViewEvent.MyMapAdded)
        }
    }
}
