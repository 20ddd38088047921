/*
 * One-off screen events: a tag was removed, or send these tags and close.
 */
package pl.norririo.galmelia.screen.tags

import pl.norririo.galmelia.tag.MapElementTagDTO

sealed class TagsViewEvent {
    data object TagRemoved : TagsViewEvent()
    data class SendTagsAndCloseScreen(val tags: List<MapElementTagDTO>) : TagsViewEvent()
}
