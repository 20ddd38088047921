package pl.norririo.androidMapEngine.tile.row.factory

import android.content.Context
import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.androidMapEngine.tile.row.MapTileRow

/** Builds the picker rows for the tile ids it knows. */
interface MapTileFactory {
    fun getPossibleIds(): List<MapTileId>

    /** Null for an id this factory does not know. */
    suspend fun create(context: Context, tileId: MapTileId): MapTileRow?
}
