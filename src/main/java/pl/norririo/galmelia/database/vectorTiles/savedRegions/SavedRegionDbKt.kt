/*
 * Encodes a Boolean as 1 or 0, the form SavedRegionDb.isClaimedDb stores.
 */
@file:JvmName("SavedRegionDbKt")

package pl.norririo.galmelia.database.vectorTiles.savedRegions

fun Boolean.toInt(): Int = if (this) 1 else 0
