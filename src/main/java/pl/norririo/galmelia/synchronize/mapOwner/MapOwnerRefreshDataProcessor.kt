/*
 * Applies a MapOwnerRefreshData to local storage by passing each save/remove pair to the matching
 * storage's synchronize call. The calls run one after another in a fixed order inside a single
 * suspend function, so each storage finishes before the next one starts.
 */
package pl.norririo.galmelia.synchronize.mapOwner

import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.tag.MapElementTagStorage

class MapOwnerRefreshDataProcessor(
    private val myMapStorage: MyMapStorage,
    private val communityRouteStorage: CommunityRouteStorage,
    private val plannedRouteStorage: PlannedRouteStorage,
    private val tagsStorage: MapElementTagStorage,
    private val pointStorage: MyPointStorage,
) {

    suspend fun process(
        data: MapOwnerRefreshData
    ) {
        // An exception from any synchronize call ends process at that point, and the storages
        // after it are not called.
        myMapStorage.synchronize(
            data.mapsToSave,
            data.mapsToRemove
        )
        communityRouteStorage.synchronize(
            data.communityRoutesToSave,
            data.communityRoutesToRemove
        )
        plannedRouteStorage.synchronize(
            data.plannedRoutesToSave,
            data.plannedRoutesToRemove
        )
        pointStorage.synchronize(
            data.pointsToSave,
            data.pointsToRemove
        )
        // Tags are not stored as a separate pair on the data object. They are taken from the
        // diff's tagsToSave and tagsToRemove.
        tagsStorage.synchronize(
            data.tagsDiff.tagsToSave,
            data.tagsDiff.tagsToRemove
        )
    }

}
