/*
 * Lists the one-off events the point edit screen can emit, from permission and error notices to
 * save and removal outcomes; OpenAllTags carries the tag ids to show.
 */
package pl.norririo.galmelia.screen.editMyMapPoint

import pl.norririo.galmelia.tag.MapElementTagId

sealed class EditMyMapPointViewEvent {
    data object NoCameraPermission : EditMyMapPointViewEvent()
    data object ErrorOccurred : EditMyMapPointViewEvent()
    data object TakeAPhoto : EditMyMapPointViewEvent()
    data object MyMapPointRemoved : EditMyMapPointViewEvent()
    data object MyMapPointEditionSaved : EditMyMapPointViewEvent()
    data class OpenAllTags(val tags: List<MapElementTagId>) : EditMyMapPointViewEvent()
}
