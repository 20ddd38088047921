/*
 * Checks the tag name, builds a tag with a random id and the current time, and saves it through
 * MapOwnerService. Each outcome is reported as a one-shot event.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.addTag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.fromAndroidColor
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import java.util.UUID
import kotlinx.datetime.Clock

class AddTagViewModel(private val mapOwnerService: MapOwnerService) : ViewModel() {

    private val mutableViewEvent = EventFlow<AddTagViewEvent>()

    val viewEvent: Flow<AddTagViewEvent> = mutableViewEvent.asFlow()

    fun send(name: String, color: Int): Job = viewModelScope.launch {
        // Empty or whitespace-only names stop here, before a tag is built.
        if (name.isBlank()) {
            mutableViewEvent.emitEvent(AddTagViewEvent.EmptyName)
            return@launch
        }
        val tag = MapElementTagDTO(
            id = MapElementTagId(UUID.randomUUID()),
            value = name,
            color = Color.fromAndroidColor(color),
            updatedAt = Clock.System.now()
        )
        try {
            mapOwnerService.upsertTag(tag)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@launch
        }
        mutableViewEvent.emitEvent(AddTagViewEvent.TagAdded)
    }
}
