/*
 * Immutable publisher record embedded by the map models; logo may be null.
 */
package pl.norririo.galmelia.database.offlineMaps.publisher

class PublisherStructure(
    val id: Long,
    val name: String,
    val logo: String?,
)
