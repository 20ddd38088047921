package pl.norririo.galmelia.map.tile

import android.content.Context

/**
 * The tile map of one map screen: made in onCreate (onViewStateRestored for fragments) and dropped
 * with the screen. It holds the screen's context for the map's tiles and nothing else yet.
 */
class MapboxTileMap(val context: Context)
