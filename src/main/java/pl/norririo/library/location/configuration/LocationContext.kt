/*
 * Holds the Android context passed to initialize and lazily builds one fused location client from
 * it, so initialize must run before context or provider is first read.
 */
package pl.norririo.library.location.configuration

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

object LocationContext {

    private lateinit var privateContext: Context
    internal val context get() = privateContext

    internal val provider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    fun initialize(context: Context) {
        privateContext = context
    }
}
