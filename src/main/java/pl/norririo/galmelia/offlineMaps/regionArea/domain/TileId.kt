package pl.norririo.galmelia.offlineMaps.regionArea.domain

import kotlinx.serialization.Serializable

/** The server's id of a region's tiles package (its area id). */
@Serializable
@JvmInline
value class TileId(val id: Int)
