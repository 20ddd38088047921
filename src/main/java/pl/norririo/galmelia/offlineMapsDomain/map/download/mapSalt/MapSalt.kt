/*
 * Gives a salt string its own type, so it cannot be mixed up with other strings.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt

@JvmInline
value class MapSalt (val value: String)
