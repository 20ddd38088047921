package pl.norririo.library.poiFinder.result

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

/** One place the POI finder found. */
@Serializable
data class LocationResult(
    val id: String,
    val name: String,
    val category: String? = null,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
)
