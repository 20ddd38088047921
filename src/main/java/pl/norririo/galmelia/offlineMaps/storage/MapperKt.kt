/*
 * Extension functions that turn stored region and tile rows into the domain Region, RegionTile and
 * RegionWithTiles types. RegionId is rebuilt from areaId and regionTypeId in both row mappers, so
 * toRegionWithTiles can reuse them for the parent region and each of its tiles.
 */
@file:JvmName("MapperKt")

package pl.norririo.galmelia.offlineMaps.storage

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.offlineMaps.regions.Region
import pl.norririo.galmelia.offlineMaps.regions.RegionTile
import pl.norririo.galmelia.offlineMaps.regions.RegionWithTiles
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.FullSavedRegionDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.RegionTileDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionDb

/**
 * A regionTypeId that RegionType.fromId does not recognise is read as Province rather than
 * failing. The stored version becomes timestamp, and the four corner columns become MapBounds.
 */
fun SavedRegionDb.toRegion(): Region {
    return Region(
        id = RegionId(
            value = areaId,
            regionType = RegionType.fromId(regionTypeId) ?: RegionType.Province
        ),
        isClaimed = isClaimed,
        userId = userId,
        timestamp = version,
        mapBounds = MapBounds(
            southWest = LatLng.create(
                lat = southWestLat,
                lng = southWestLng
            ),
            northEast = LatLng.create(
                lat = northEastLat,
                lng = northEastLng
            )
        )
    )
}

/**
 * Uses the same Province fallback as toRegion, so a tile and its region agree on type for the same
 * stored id.
 */
fun RegionTileDb.toRegionTile(): RegionTile {
    return RegionTile(
        id = RegionId(
            value = areaId,
            regionType = RegionType.fromId(regionTypeId) ?: RegionType.Province
        ),
        userId = userId,
        tile = tile
    )
}

/**
 * Tiles keep the order of the tiles list.
 */
fun FullSavedRegionDb.toRegionWithTiles(): RegionWithTiles {
    return RegionWithTiles(
        region = savedRegion.toRegion(),
        regionTiles = tiles.map {
            it.toRegionTile()
        }
    )
}
