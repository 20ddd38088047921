/*
 * Declares map settings for the active map, tilt, picked tile and 3D layer. The active map, tile
 * and 3D layer can be observed as Flows and changed through suspending calls, while tilt only has
 * a getter.
 */
package pl.norririo.galmelia.map.mapSettings

import kotlinx.coroutines.flow.Flow

import pl.norririo.mapEngine.tile.MapTileType

interface MapSettings {
    suspend fun get(): ActiveMap
    fun observeActiveMap(): Flow<ActiveMap>

    fun getMapTilt(): Double

    suspend fun getPickedTile(): MapTileType
    fun observePickedTile(): Flow<MapTileType>
    suspend fun save(mapBaseTile: MapTileType)

    fun getPossibleTiles(): Array<MapTileType>
    fun is3dLayerActive(): Boolean
    fun observe3dLayerActive(): Flow<Boolean>
    suspend fun set3dLayer(enable: Boolean)

    suspend fun save(activeMap: ActiveMap)
}
