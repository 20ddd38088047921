/*
 * Builds the rows for three built-in map tile types, standard, terrain and satellite. Each row
 * pairs its tile id with a MapTile variant, a translated label and the theme's colorOnBackground
 * colour. create chooses the builder by id, and the open builder methods let a subclass change any
 * single row.
 */
package pl.norririo.androidMapEngine.tile.row.factory

import android.content.Context
import pl.norririo.androidMapEngine.tile.id.MapTileId
import pl.norririo.androidMapEngine.tile.id.MapTileIds
import pl.norririo.androidMapEngine.tile.row.MapTileRow
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.mapEngine.tile.MapTile

open class StandardMapTileFactory: MapTileFactory {
    /**
     * Lists exactly the ids for which create returns a row; keep it in step with the branches in
     * create.
     */
    override fun getPossibleIds() = listOf(MapTileIds.standard, MapTileIds.terrain, MapTileIds.sattelite)

    /**
     * The colour is read from the given context on each call, so every row follows that context's
     * current theme.
     */
    protected open fun createSatelliteTile(
        context: Context,
        tileId: MapTileId,
    ) = MapTileRow(
        tileId,
        MapTile.Standard.Satellite(),
        Text.Resource(R.string.spec_sattelite),
        context.loadColorAttr(com.google.android.material.R.attr.colorOnBackground),
        null
    )

    protected open fun createTerrainTile(
        context: Context,
        tileId: MapTileId,
    ) = MapTileRow(
        tileId,
        MapTile.Standard.Terrain(),
        Text.Resource(R.string.terrain_tile),
        context.loadColorAttr(com.google.android.material.R.attr.colorOnBackground),
        null
    )

    protected open fun createStandardTile(
        context: Context,
        tileId: MapTileId,
    ) = MapTileRow(
        tileId,
        MapTile.Standard.Normal(),
        Text.Resource(R.string.standard_a),
        context.loadColorAttr(com.google.android.material.R.attr.colorOnBackground),
        null
    )

    /**
     * The id is compared by equality against the three known ids in turn; any other id yields
     * null, so callers must handle a missing row.
     */
    override suspend fun create(context: Context, tileId: MapTileId): MapTileRow? {
        return when {
            tileId == MapTileIds.standard -> createStandardTile(context, tileId)
            tileId == MapTileIds.terrain -> createTerrainTile(context, tileId)
            tileId == MapTileIds.sattelite -> createSatelliteTile(context, tileId)

            else -> null
        }
    }
}
