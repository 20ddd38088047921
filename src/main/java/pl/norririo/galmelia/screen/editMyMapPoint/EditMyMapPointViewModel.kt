/*
 * Drives a screen that edits or deletes one stored map point. Most methods only send a result or
 * an event through the StateModel base class. loadDetail, editPoint and removePoint also read
 * storage, the current state or the service. editPoint and removePoint do nothing until loadDetail
 * has put a point into state, so loadDetail must run first.
 */
package pl.norririo.galmelia.screen.editMyMapPoint

import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.point.EditMyMapPointProposal
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.PhotoInteraction
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.tag.MapElementTagDTO

class EditMyMapPointViewModel(
    private val permissions: Permissions,
    val storage: MyPointStorage,
    private val myMapService: MyMapService
) :
    StateModel<EditMyMapPointViewState, EditMyMapPointViewResult, EditMyMapPointViewEvent>(
        EditMyMapPointViewState()
    ) {

    fun loadDetail(myMapPointId: MyMapPointId?) = scope.launch {
        // A null id, or an id that storage cannot find, ends the coroutine with no result, so the
        // state stays unchanged.
        val point = myMapPointId?.run { storage.find(myMapPointId) } ?: return@launch
        sendResult(EditMyMapPointViewResult.LoadMyMapPoint(point))
    }

    fun deletePhoto() = scope.launch {
        sendResult(EditMyMapPointViewResult.ClearPhoto)
    }

    fun hideNameError() = scope.launch {
        sendResult(EditMyMapPointViewResult.HideNameError)
    }

    fun sendError() = scope.launch {
        sendEvent(EditMyMapPointViewEvent.ErrorOccurred)
    }

    fun setPhoto(photoFile: ByteArray?) = scope.launch {
        sendResult(EditMyMapPointViewResult.SetPhoto(photoFile))
    }

    fun setIcon(icon: MyMapPointIcon) = scope.launch {
        sendResult(EditMyMapPointViewResult.SetIcon(icon))
    }

    fun editPoint(name: String, description: String) = scope.launch {
        // Without a loaded point there is nothing to save, so the call ends silently.
        val point = stateFlow.value.point ?: return@launch
        // A blank name, such as "  ", shows the name error and saves nothing.
        if (name.isBlank()) {
            sendResult(EditMyMapPointViewResult.ShowNameError)
            return@launch
        }
        val currentPhoto = stateFlow.value.currentPhoto
        val newPhoto = stateFlow.value.newPhoto
        // A new photo replaces the old one; a cleared existing photo is removed
        val photoInteraction = when {
            newPhoto != null -> PhotoInteraction.ReplacePhoto(newPhoto)
            // For example, a point that has a large photo, a null current photo and no new photo
            // yields RemovePhoto. Any new photo takes precedence over this case.
            point.largePhoto != null && currentPhoto == null -> PhotoInteraction.RemovePhoto
            else -> PhotoInteraction.None
        }
        // Position is copied unchanged from the loaded point. Name and description come from the
        // arguments, while the photo choice, icon and tag ids come from state.
        val editPointInteraction = EditMyMapPointProposal(
            id = point.id,
            name = name,
            description = description,
            photoInteraction = photoInteraction,
            position = point.position,
            icon = stateFlow.value.icon,
            connectedTags = stateFlow.value.tags.map { it.id }
        )
        myMapService.editMyPoint(editPointInteraction)
        // Clear and the saved event are sent only after editMyPoint returns, so if it throws,
        // neither is sent.
        sendResult(EditMyMapPointViewResult.Clear)
        sendEvent(EditMyMapPointViewEvent.MyMapPointEditionSaved)
    }

    fun removePoint() = scope.launch {
        val point = stateFlow.value.point ?: return@launch
        // The removed event is sent only after the service call completes.
        myMapService.removeMyPoint(point.id)
        sendEvent(EditMyMapPointViewEvent.MyMapPointRemoved)
    }

    fun startCamera() = scope.launch {
        // The permission is checked on every call, and its result decides whether TakeAPhoto or
        // NoCameraPermission is sent.
        if (permissions.getCameraPermission())
            sendEvent(EditMyMapPointViewEvent.TakeAPhoto)
        else
            sendEvent(EditMyMapPointViewEvent.NoCameraPermission)
    }

    fun setTags(tags: List<MapElementTagDTO>) = scope.launch {
        sendResult(EditMyMapPointViewResult.SetTags(tags))
    }

    fun showAllTags() = scope.launch {
        // Only the ids of the tags currently in state are sent.
        sendEvent(EditMyMapPointViewEvent.OpenAllTags(stateFlow.value.tags.map { it.id }))
    }

}
