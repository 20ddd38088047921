/*
 * Turns a tag name and Android color int into a tag stamped with the current time, upserts it
 * through MapOwnerService and reports the outcome as one-shot view events. load must run first,
 * because it stores the id that send wraps as the tag id.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.editTag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.fromAndroidColor
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId

class EditTagViewModel(
	private val mapOwnerService: MapOwnerService
) : ViewModel() {

	private var myPlaceId: UUID? = null

	private val mutableViewEvent = EventFlow<EditTagViewEvent>()
	val viewEvent = mutableViewEvent.asFlow()

	fun load(id: UUID?) = viewModelScope.launch {
		// A null id emits ErrorOccurred and leaves the stored id unset.
		id ?: run {
			mutableViewEvent.emitEvent(EditTagViewEvent.ErrorOccurred)
			return@launch
		}

		myPlaceId = id
	}

	fun send(
		name: String,
		color: Int
	) = viewModelScope.launch {
		// Whitespace-only names count as blank and are rejected before anything is saved.
		if (name.isBlank()) {
			mutableViewEvent.emitEvent(EditTagViewEvent.EmptyName)
			return@launch
		}
		try {
			// With no stored id, myPlaceId!! throws here, and the catch emits ErrorOccurred, as it
			// does for any upsertTag failure.
			MapElementTagDTO(
				id = MapElementTagId(myPlaceId!!),
				value = name,
				color = Color.fromAndroidColor(color),
				updatedAt = Clock.System.now()
			).let { mapOwnerService.upsertTag(it) }

			mutableViewEvent.emitEvent(EditTagViewEvent.TagEdited)

		} catch (e: Exception) {
			mutableViewEvent.emitEvent(EditTagViewEvent.ErrorOccurred)
		}
	}
}
