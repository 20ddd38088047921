package pl.norririo.galmelia.search.repository

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.latLngAlt.LatLng

/** Names a place on the map (the platform's reverse geocoder); null when it knows no name there. */
class GeocodingRepository(private val context: Context) {

    @Suppress("DEPRECATION")
    suspend fun getNameFor(coordinates: LatLng): String? = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext null
        runCatching {
            Geocoder(context).getFromLocation(coordinates.latitude, coordinates.longitude, 1)
                ?.firstOrNull()
                ?.let { it.featureName ?: it.locality }
        }.getOrNull()
    }
}
