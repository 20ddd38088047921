package pl.solletia

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.model.Location

/**
 * Positions that other apps and screens already ask for, from the system's passive provider.
 */
class AppPassiveLocationListener(private val context: Context) : PassiveLocationListener {

    @SuppressLint("MissingPermission")
    override fun observeLocation(): Flow<Location> = callbackFlow {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { trySend(it.toMultiplatformLocation()) }
        runCatching {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, context.mainLooper)
        }
        awaitClose { locationManager.removeUpdates(listener) }
    }
}
