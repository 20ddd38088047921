/*
 * Wraps a String salt value as a distinct type without allocating an object.
 */
package pl.norririo.galmelia.domain.map.download.mapSalt

@JvmInline
value class MapSalt(val value: String)
