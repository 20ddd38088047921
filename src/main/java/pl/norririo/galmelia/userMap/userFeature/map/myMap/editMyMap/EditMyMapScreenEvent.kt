/*
 * Closed set of actions the edit-my-map screen can send; every case is a singleton except the
 * route save.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

sealed class EditMyMapScreenEvent {
    data object CloseDialog: EditMyMapScreenEvent()
    data object TakeAPhoto: EditMyMapScreenEvent()
    data object ChooseFromGallery: EditMyMapScreenEvent()
    data object DeletePhoto: EditMyMapScreenEvent()
    /**
     * Carries the typed name and description as plain strings, with no checks made here.
     */
    data class SaveRoute(val name: String, val description: String) : EditMyMapScreenEvent()
    data object HideNameError : EditMyMapScreenEvent()
}
