/*
 * Describes every user action the tags screen can report through a (TagsScreenEvent) -> Unit
 * callback, such as the one TagsScreenItemContent passes to TagSelector. Tag actions carry a
 * MapElementTagId, except EditTag, which carries the whole MapElementTagDTO.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId

sealed class TagsScreenEvent{

    data class ChangeSearchText(val text: String): TagsScreenEvent()
    data object ClearSearchText: TagsScreenEvent()

    data class SelectTag(val id: MapElementTagId): TagsScreenEvent()
    data class DeselectTag(val id: MapElementTagId): TagsScreenEvent()
    data class DeleteTag(val id: MapElementTagId): TagsScreenEvent()
    data class EditTag(val tag: MapElementTagDTO): TagsScreenEvent()
    data object AddNewTag: TagsScreenEvent()


    /**
     * Mode, search and screen events carry no data, so data object gives each one instance with a
     * readable toString.
     */
    data object NormalMode: TagsScreenEvent()
    data object DeleteMode: TagsScreenEvent()
    data object EditMode: TagsScreenEvent()

    data object OpenSearch: TagsScreenEvent()
    data object HideSearch: TagsScreenEvent()

    data object SaveTags: TagsScreenEvent()
    data object CloseScreen: TagsScreenEvent()
}
