/*
 * Immutable summary of one offline map, with fewer fields than the detail model, the publisher
 * embedded whole and cover possibly null.
 */
package pl.norririo.galmelia.database.offlineMaps.internalModels

import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure

class OfflineMapListElementModel(
    val id: Long,
    val code: String,
    val name: String,
    val cover: String?,
    val countries: Array<String>,
    val publisher: PublisherStructure,
    val description: String,
    val shape: String,
)
