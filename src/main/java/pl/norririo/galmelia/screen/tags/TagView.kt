/*
 * Pairs a tag with its selection flag, as built by TagsViewState.tagsView.
 */
package pl.norririo.galmelia.screen.tags

import pl.norririo.galmelia.tag.MapElementTagDTO

data class TagView(
    val tag: MapElementTagDTO,
    val isSelected: Boolean
)
