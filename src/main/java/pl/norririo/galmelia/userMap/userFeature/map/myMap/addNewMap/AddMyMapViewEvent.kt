/*
 * Signals for the add-map screen; every case is a singleton object carrying no data.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

sealed class AddMyMapViewEvent {

    data object MyMapAdded : AddMyMapViewEvent()

    data object ErrorOccurred : AddMyMapViewEvent()

    data object NoCameraPermission : AddMyMapViewEvent()

    data object TakeAPhoto : AddMyMapViewEvent()
}
