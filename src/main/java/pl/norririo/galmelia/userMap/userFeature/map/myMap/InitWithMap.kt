/*
 * Activates a map for pro users once any pending refresh job completes, silently skipping null ids
 * and non-pro users.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.galmelia.shared.MyMapId

suspend fun MyMapViewModel.initWithMap(id: MyMapId?) {
    id ?: return
    refreshJob?.join()
    if (currentUserStorage.currentUserSession.isPro) {
        mapOwnerService.changeActiveMap(id)
    }
}
