/*
 * Read-only bundle of one offline map's detail fields, with the publisher embedded whole; as a
 * plain class, instances compare by identity, not content.
 */
package pl.norririo.galmelia.database.offlineMaps.internalModels

import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure

class OfflineMapDetailModel(
    val id: Long,
    val name: String,
    val original_name: String,
    val size: Int,
    val routes: Int,
    val scale: String,
    val shape: String,
    val description: String,
    val cover: String?,
    val fragment: String?,
    val legend: String?,
    val countries: Array<String>,
    val publisherStructure: PublisherStructure,
)
