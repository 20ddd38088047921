/*
 * Turns the passive provider's callbacks into one shared flow. Each true emission of the
 * permission flow starts a fresh system listener through flatMapLatest, cancelling the previous
 * one. Emissions that are not true are filtered out before that step.
 */
package pl.norririo.galmelia.coreAndroid.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.model.Location

/**
 * Positions that other apps and screens already ask for, from the system's passive provider,
 * listened to while location access is granted and shared in [scope] by all collectors.
 */
class PassiveLocationObserver(
    scope: CoroutineScope,
    private val context: Context,
    permissions: SuspendPermissions,
) : PassiveLocationListener {

    /**
     * WhileSubscribed keeps a single upstream listener for all collectors and stops it when the
     * last one leaves. With no replay, a new collector waits for the next fix.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val locations: Flow<Location> = permissions.observeLocation()
        .filter { it }
        .flatMapLatest { passiveUpdates() }
        .shareIn(scope, SharingStarted.WhileSubscribed())

    override fun observeLocation(): Flow<Location> = locations

    /**
     * No permission check here; the upstream filter lets this start only after a true permission
     * emission.
     */
    @SuppressLint("MissingPermission")
    private fun passiveUpdates(): Flow<Location> = callbackFlow {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // trySend does not suspend inside the system callback; a fix the channel cannot take is
        // dropped.
        val listener = LocationListener { trySend(it.toMultiplatformLocation()) }
        // Zero minimum time and distance take every fix the passive provider delivers, on the main
        // looper.
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, context.mainLooper)
        // awaitClose keeps the flow open until cancellation, then unregisters the listener so the
        // system stops calling it.
        awaitClose { locationManager.removeUpdates(listener) }
    }
}
