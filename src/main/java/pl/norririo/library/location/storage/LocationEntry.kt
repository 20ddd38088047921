/*
 * Serializable record that pairs a Location with the instant it was saved, which is stored as
 * ISO-8601 text.
 */
package pl.norririo.library.location.storage

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.location.model.Location

@Serializable
class LocationEntry(
    val location: Location,
    @Serializable(with = InstantIso8601Serializer::class) val saveTime: Instant
)
