/*
 * Events the move-to screen can emit: close itself, or report a chosen map id, which may be null.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import pl.norririo.galmelia.shared.MyMapId

internal sealed class MyMapMoveToScreenEvent {

    data object CloseScreen : MyMapMoveToScreenEvent()

    data class MyMapSelected(val myMapId: MyMapId?) : MyMapMoveToScreenEvent()
}
