/*
 * Registers a single orientation listener with the fused client on its own background thread.
 * Switching listeners unregisters the old one, and replaces the executor if it has been shut down.
 */
package pl.norririo.library.mapButtonsLibrary.compass

import android.content.Context
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationServices
import java.util.concurrent.Executors

/** The phone's heading from the fused orientation provider, handed to one listener at a time. */
class CompassOrientationProvider(context: Context) {

    private val client = LocationServices.getFusedOrientationProviderClient(context)
    private var executor = Executors.newSingleThreadExecutor()
    private var listener: DeviceOrientationListener? = null

    fun observeUserRotation(listener: DeviceOrientationListener) {
        // Registering the same listener again does nothing.
        if (this.listener === listener) return
        stop()
        // stop shuts the executor down, so the first listener registered after a stop needs a new
        // executor.
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        this.listener = listener
        val request = DeviceOrientationRequest.Builder(DeviceOrientationRequest.OUTPUT_PERIOD_DEFAULT).build()
        client.requestOrientationUpdates(request, executor, listener)
    }

    fun stop() {
        listener?.let(client::removeOrientationUpdates)
        listener = null
        executor.shutdown()
    }
}
