/*
 * Builds the request bodies sent when synchronizing or refreshing maps, filling each from the
 * local storages passed into the constructor. Every request carries the same saved-state snapshot:
 * community and planned saved routes, saved points and saved tags metadata. The requests differ in
 * map scope: a synchronize or refresh request describes only the active map, while the owner
 * refresh request describes all maps. The class holds no state of its own, so each call reads the
 * storages afresh, one suspend call after another.
 */
package pl.norririo.galmelia.synchronize

import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.map.metadata.MapOwnerSavedTagsMetadata
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedPointsMetadata
import pl.norririo.galmelia.map.metadata.MyMapSavedRoutesMetadata
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.refresh.MyMapRefreshRequestDTO
import pl.norririo.galmelia.refresh.owner.dto.MapOwnerRefreshRequestDTO
import pl.norririo.galmelia.refresh.owner.networking.MapOwnerRefreshRequestProvider
import pl.norririo.galmelia.synchronize.map.networking.MyMapSynchronizeRequestDTO
import pl.norririo.galmelia.tag.MapElementTagStorage

class SynchronizeRequestFactory(
    private val storage: MyMapStorage,
    private val savedRoutesStorage: CommunityRouteStorage,
    private val plannedRouteStorage: PlannedRouteStorage,
    private val tagsStorage: MapElementTagStorage,
    private val pointStorage: MyPointStorage
) : MapOwnerRefreshRequestProvider {

    /**
     * The commands are passed through unchanged. The DTO is built with positional arguments, so
     * their order (commands, metadata, routes, tags, points) must match its constructor even
     * though the storages are read in a different order.
     */
    internal suspend fun from(commands: List<MapOwnerCommand>): MyMapSynchronizeRequestDTO {

        val metadata = storage.getActiveMapMetadata()
        val routesMetadata = createSavedRoutesMetadata()
        val pointsMetaData = MyMapSavedPointsMetadata(pointStorage.getSavedPointsInfo())
        val tagsMetaData = MapOwnerSavedTagsMetadata(tagsStorage.getSavedTagsMetadata())

        return MyMapSynchronizeRequestDTO(
            commands,
            metadata,
            routesMetadata,
            tagsMetaData,
            pointsMetaData
        )
    }

    /**
     * Carries the same snapshot as from but without commands; the active map metadata is read
     * last, inside the constructor call, using named arguments.
     */
    internal suspend fun forRefresh(): MyMapRefreshRequestDTO {
        val routesMetadata = createSavedRoutesMetadata()
        val pointsMetaData = createSavedPointsMetadata()
        val tagsMetaData = MapOwnerSavedTagsMetadata(tagsStorage.getSavedTagsMetadata())
        return MyMapRefreshRequestDTO(
            metadata = storage.getActiveMapMetadata(),
            savedRoutesMetadata = routesMetadata,
            savedTagsMetadata = tagsMetaData,
            savedPointsMetadata = pointsMetaData,
        )
    }

    /**
     * Implements MapOwnerRefreshRequestProvider and, unlike forRefresh, sends metadata for every
     * stored map instead of only the active one.
     */
    override suspend fun getMapOwnerRefreshRequest(): MapOwnerRefreshRequestDTO {
        val routesMetadata = createSavedRoutesMetadata()
        val pointsMetaData = createSavedPointsMetadata()
        val tagsMetaData = MapOwnerSavedTagsMetadata(tagsStorage.getSavedTagsMetadata())
        return MapOwnerRefreshRequestDTO(
            mapMetadata = createMapsMetadata(),
            savedRoutesMetadata = routesMetadata,
            savedTagsMetadata = tagsMetaData,
            savedPointsMetadata = pointsMetaData
        )
    }

    private suspend fun createMapsMetadata(): List<MyMapMetadata> {
        return storage.getAllMapsMetadata()
    }

    private suspend fun createSavedPointsMetadata(): MyMapSavedPointsMetadata {
        return MyMapSavedPointsMetadata(pointStorage.getSavedPointsInfo())
    }

    /**
     * Combines both route sources into one metadata object, so callers never query the two route
     * storages separately.
     */
    private suspend fun createSavedRoutesMetadata(): MyMapSavedRoutesMetadata {
        return MyMapSavedRoutesMetadata(
            savedCommunityRoutes = savedRoutesStorage.getSavedRouteInfo(),
            savedPlannedRoutes = plannedRouteStorage.getSavedRouteInfo()
        )
    }
}
