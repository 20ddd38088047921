/*
 * Events sent to the view: show an error, or close the screen.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

internal sealed class MyMapMoveToViewEvent {

    data object ErrorOccurred : MyMapMoveToViewEvent()

    data object CloseScreen : MyMapMoveToViewEvent()

}
