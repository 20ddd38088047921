/*
 * Lists the actions the add-map screen can emit: closing the dialog, clearing the name error,
 * submitting a name and description, and taking, picking or removing a photo.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

sealed class AddNewMyMapScreenEvent {
    data object CloseDialog : AddNewMyMapScreenEvent()
    data object HideNameError : AddNewMyMapScreenEvent()
    data class AddNewMyMap(val name: String, val description: String) : AddNewMyMapScreenEvent()
    data object TakeAPhoto : AddNewMyMapScreenEvent()
    data object ChooseFromGallery : AddNewMyMapScreenEvent()
    data object DeletePhoto : AddNewMyMapScreenEvent()
}
