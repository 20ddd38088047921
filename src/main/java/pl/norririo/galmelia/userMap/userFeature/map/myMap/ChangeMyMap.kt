/*
 * Switches the active map for pro users and asks everyone else to buy pro instead; a null id does
 * nothing.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.shared.MyMapId

suspend fun MyMapViewModel.changeMyMap(id: MyMapId?) {
    id ?: return
    if (currentUserStorage.currentUserSession.isPro) {
        mapOwnerService.changeActiveMap(id)
    } else {
        mutableViewEvent.emitEvent(MyMapViewEvent.ShowBuyProMessage)
    }
}
