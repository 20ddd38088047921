/*
 * Implements the conversion with an EarthGravitationalModel read from a bundled raw resource.
 * loadData reads it on the IO dispatcher before offsets are looked up.
 */
package pl.norririo.galmelia.recordTrackDomain.earthGravitationModel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.recordTrackDomain.R

class EarthGravitationConverter(private val context: Context) : EarthGravitationAltitudeConverter {

    private var earthGravitationalModel: EarthGravitationalModel = EarthGravitationalModel()

    override suspend fun loadData() {
        withContext(Dispatchers.IO) {
            earthGravitationalModel.load(
                context.resources.openRawResource(R.raw.egm180)
            )
        }
    }

    override fun transformToElevation(latLngAlt: LatLngAlt): Double {
        val offset = try {
            earthGravitationalModel.heightOffset(
                latLngAlt.latitude,
                latLngAlt.longitude,
                latLngAlt.altitude
            )
        } catch (t: Throwable) {
            // Any failure falls back to an offset of zero, so the input altitude comes back
            // unchanged.
            0.0
        }
        // Example: altitude 150 m with an offset of 40 m gives 110 m.
        return latLngAlt.altitude - offset
    }
}
