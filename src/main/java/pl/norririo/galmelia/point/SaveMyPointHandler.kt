/*
 * Listens on the map event bus and writes the user's own points to storage when save or update
 * events arrive. initialize starts one collector on the default dispatcher inside the caller's
 * scope, and dispose cancels it. An update keeps the stored point's id, creation time and
 * position. It takes the name, description, icon and tags from the edit proposal and sets the
 * update time from the event. The photo interaction decides both the remote URL list and the local
 * bytes given to save.
 */
package pl.norririo.galmelia.point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.point.storage.MyPointStorage

class SaveMyPointHandler(
    private val bus: MyMapEventBus,
    private val pointStorage: MyPointStorage,
) {
    /**
     * Held so that dispose can cancel the running collector.
     */
    private var observeBusJob: Job? = null

    fun initialize(
        scope: CoroutineScope
    ) {
        this.observeBusJob = scope.launch(DispatcherProvider.default) {
            bus.observeEvents().collect { event ->
                when (event) {
                    is MyMapEvent.MyPointReadyToSave -> {
                        // Only the first attached file is stored; with no files, null bytes are
                        // passed.
                        pointStorage.save(event.point, event.files.firstOrNull())
                    }

                    is MyMapEvent.MyPointReadyToUpdate -> {
                        updatePoint(event)
                    }
                    else -> Unit
                }
            }
        }
    }

    private suspend fun updatePoint(event: MyMapEvent.MyPointReadyToUpdate){
        val proposalEditDto = event.proposal
        // A proposal whose id is not found in storage is dropped without saving.
        val existedPoint = pointStorage.find(proposalEditDto.id) ?: return
        val updatedDto = MyMapPointDTO(
            id = existedPoint.id,
            name = proposalEditDto.name,
            description = proposalEditDto.description,
            createdAt = existedPoint.createdAt,
            updatedAt = event.occurredAt,
            position = existedPoint.position,
            icon = proposalEditDto.icon,
            tags = proposalEditDto.connectedTags,
            photos = calculateRemotePhotoToSave(
                interaction = proposalEditDto.photoInteraction,
                thumbPhoto = existedPoint.thumbPhoto,
                largePhoto = existedPoint.largePhoto
            )
        )
        val localPhotoToSave = calculateLocalPhotoToSave(proposalEditDto.photoInteraction, existedPoint.largePhoto)
        pointStorage.save(
            point = updatedDto,
            byteArray = localPhotoToSave
        )
    }

    private fun calculateLocalPhotoToSave(
        interaction: PhotoInteraction,
        largePhoto: PhotoSource?
    ) : ByteArray? {
        return when(interaction){
            // Existing local bytes are kept only when the stored large photo is raw data; a
            // reference gives null here.
            PhotoInteraction.None -> (largePhoto as? PhotoSource.Data)?.byteArray
            PhotoInteraction.RemovePhoto -> null
            is PhotoInteraction.ReplacePhoto -> {
                interaction.raw
            }
        }
    }

    private fun calculateRemotePhotoToSave(
        interaction: PhotoInteraction,
        thumbPhoto: PhotoSource?,
        largePhoto: PhotoSource?
    ) : List<PointPhotoDTO>{
        val thumbPhotoUrl = (thumbPhoto as? PhotoSource.Reference)?.photo as? Photo.Url
        val largePhotoUrl = (largePhoto as? PhotoSource.Reference)?.photo as? Photo.Url
        // Both URLs are needed: if either photo is missing, is not a reference, or is not a URL,
        // no remote pair is kept, whatever the interaction.
        if(thumbPhotoUrl == null || largePhotoUrl == null){
            return emptyList()
        }
        return when(interaction){
            PhotoInteraction.None -> listOf(
                PointPhotoDTO(
                    large = largePhotoUrl,
                    thumbnail = thumbPhotoUrl
                )
            )
            // Removing or replacing drops the remote pair; a replacement's bytes are saved through
            // the local path instead.
            PhotoInteraction.RemovePhoto -> emptyList()
            is PhotoInteraction.ReplacePhoto -> emptyList()
        }
    }

    fun dispose() {
        this.observeBusJob?.cancel()
        this.observeBusJob = null
    }
}
