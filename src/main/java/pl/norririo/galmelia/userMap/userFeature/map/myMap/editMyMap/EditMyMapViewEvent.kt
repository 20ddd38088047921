/*
 * Closed set of signals for the view: open the camera, camera permission missing, an error, or
 * edits saved.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

sealed class EditMyMapViewEvent {
    data object TakeAPhoto : EditMyMapViewEvent()
    data object NoCameraPermission : EditMyMapViewEvent()
    data object ErrorOccurred : EditMyMapViewEvent()
    data object MyMapEditionSaved: EditMyMapViewEvent()
}
