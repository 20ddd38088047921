/*
 * The three outcomes of an edit that the dialog renders.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.editTag

sealed class EditTagViewEvent {
    data object EmptyName : EditTagViewEvent()
    data object ErrorOccurred : EditTagViewEvent()
    data object TagEdited : EditTagViewEvent()
}
