/*
 * One-shot outcomes the add-tag view model sends to its dialog.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags.addTag

sealed class AddTagViewEvent {

    data object EmptyName : AddTagViewEvent()

    data object TagAdded : AddTagViewEvent()
}
