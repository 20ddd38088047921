/*
 * Manages the add-a-map-point screen, turning UI calls into results for the screen state and
 * one-off events such as navigation or the camera. Each public method launches a coroutine in the
 * model's scope. Location changes trigger a geocoding lookup for a place name. addMyMapPoint later
 * reads position, photo, tags and icon back from stateFlow, checks them, and hands a proposal to
 * MyMapService.
 */
package pl.norririo.galmelia.screen.addMyMapPoint

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.tag.MapElementTagDTO

class AddMyMapPointViewModel(
    private val permissions: Permissions,
    private val myMapService: MyMapService,
    private val geocodingRepository: GeocodingRepository,
) : StateModel<AddMyMapPointViewState, AddMyMapPointViewResult, AddMyMapPointViewEvent>(AddMyMapPointViewState()) {

    fun initScreen(
        name: String?,
        position: LatLng?,
    ) = scope.launch {
        // InitScreen is sent before the geocoding lookup, so the screen gets the name and position
        // without waiting for the place name.
        sendResult(AddMyMapPointViewResult.InitScreen(position, name))
        if (position != null) {
            val name = geocodingRepository.getNameFor(position)
            sendResult(AddMyMapPointViewResult.UpdateLocationName(name))
        }
    }

    fun updateLocation(
        position: LatLng?,
    ) = scope.launch {
        // A null position skips geocoding, but UpdateLocation(null) is still sent, after any name
        // update.
        if (position != null) {
            val name = geocodingRepository.getNameFor(position)
            sendResult(AddMyMapPointViewResult.UpdateLocationName(name))
        }
        sendResult(AddMyMapPointViewResult.UpdateLocation(position))
    }

    fun addMyMapPoint(
        name: String,
        description: String,
    ) = scope.launch {
        // The position comes from the current state, not a parameter, so it must already be set
        // through initScreen or updateLocation.
        val position = stateFlow.value.position

        // Both checks run before returning, so a blank name like "  " with no position sends both
        // error results.
        if (position == null || name.isBlank()) {
            if (name.isBlank()) {
                sendResult(AddMyMapPointViewResult.ShowNameError)
            }
            if (position == null) {
                sendResult(AddMyMapPointViewResult.ShowLocationError)
            }
            return@launch
        }

        // Tags are reduced to their ids, and createdAt is taken when the point is submitted.
        val trail = AddMyMapPointProposalWithPhoto(
            name = name,
            description = description,
            photo = stateFlow.value.photo,
            position = position,
            tags = stateFlow.value.tags.map { it.id },
            icon = stateFlow.value.icon,
            createdAt = Clock.System.now(),
        )

        // Clear and MapPointAdded are sent only after addMyPoint returns; if it throws, neither is
        // sent.
        myMapService.addMyPoint(trail)
        sendResult(AddMyMapPointViewResult.Clear)
        sendEvent(AddMyMapPointViewEvent.MapPointAdded(trail.id))
    }

    fun hideNameError() = scope.launch {
        sendResult(AddMyMapPointViewResult.HideNameError)
    }

    fun setIcon(icon: MyMapPointIcon) = scope.launch {
        sendResult(AddMyMapPointViewResult.SetIcon(icon))
    }

    fun removePhoto() = scope.launch {
        sendResult(AddMyMapPointViewResult.SetPhoto(null))
    }

    fun setPhoto(photoFile: ByteArray?) = scope.launch {
        sendResult(AddMyMapPointViewResult.SetPhoto(photoFile))
    }

    fun sendError() = scope.launch {
        sendEvent(AddMyMapPointViewEvent.ErrorOccurred)
    }

    fun startCamera() = scope.launch {
        // The result of the permission check decides which event is sent.
        if (permissions.getCameraPermission()) {
            sendEvent(AddMyMapPointViewEvent.TakeAPhoto)
        } else {
            sendEvent(AddMyMapPointViewEvent.NoCameraPermission)
        }
    }

    fun setTags(tags: List<MapElementTagDTO>) = scope.launch {
        sendResult(AddMyMapPointViewResult.SetTags(tags))
    }

    fun showAllTags() = scope.launch {
        // Only the ids of the tags currently in state go with the event.
        val selectedTags = stateFlow.value.tags.map { it.id }
        sendEvent(
            AddMyMapPointViewEvent.OpenAllTags(selectedTags),
        )
    }
}
