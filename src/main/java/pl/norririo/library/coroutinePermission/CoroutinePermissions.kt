/*
 * Turns Android runtime permission prompts into suspend calls. It tracks the resumed
 * ComponentActivity through activity lifecycle callbacks. For each request it registers a one-off
 * result launcher on that activity, launches the system prompt and suspends until the answer
 * comes. Permissions already held return at once, and with no resumed activity a missing one
 * yields false. A StateFlow mirrors whether any location permission is held; it is refreshed after
 * requests, on resume and when observed.
 */
package pl.norririo.library.coroutinePermission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.preferences.AndroidPermissionPreferences
import pl.norririo.library.coroutinePermission.preferences.PermissionPreferences
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * Asks for runtime permissions through the activity currently in the foreground. With no activity
 * in the foreground a missing permission is reported as not granted.
 * [initialize] must run once from the Application before [getInstance].
 */
class CoroutinePermissions private constructor(
    private val context: Context,
    private val preferences: PermissionPreferences
) : SuspendPermissions, Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Set once by initialize; later calls to initialize return without change.
         */
        private var privateInstance: CoroutinePermissions? = null

        /**
         * Java sees this getter as requireInstance, because the default name getInstance would
         * clash with the function below.
         */
        @get:JvmName("requireInstance")
        val instance: CoroutinePermissions
            get() = checkNotNull(privateInstance) { "CoroutinePermissions.initialize was not called" }

        fun getInstance(): CoroutinePermissions = instance

        /**
         * Should run before any activity resumes, because currentActivity is set only from
         * onActivityResumed.
         */
        fun initialize(application: Application) {
            if (privateInstance != null) return
            val preferences = AndroidPermissionPreferences(
                application.getSharedPreferences("coroutine_permissions", Context.MODE_PRIVATE)
            )
            // Registering the lifecycle callbacks is what lets requests find an activity to prompt
            // on.
            privateInstance = CoroutinePermissions(application, preferences).also {
                application.registerActivityLifecycleCallbacks(it)
            }
        }

        private val fineLocation = Manifest.permission.ACCESS_FINE_LOCATION
        private val coarseLocation = Manifest.permission.ACCESS_COARSE_LOCATION
    }

    /**
     * Null while no ComponentActivity is resumed. A resumed plain Activity is also stored as null,
     * so requests made then return false.
     */
    private var currentActivity: ComponentActivity? = null
    /**
     * Gives each launcher a unique registry key, so concurrent requests do not replace each
     * other's callbacks.
     */
    private val requestCounter = AtomicInteger()
    /**
     * Seeded at construction from the grants held at that moment.
     */
    private val locationGranted = MutableStateFlow(currentLocationPermission() != LocationPermission.NONE)

    /**
     * Asks for fine and coarse together and reports what is held afterwards. A user who grants
     * only approximate access therefore yields COARSE.
     */
    override suspend fun requestLocation(): LocationPermission {
        request(fineLocation, coarseLocation)
        return currentLocationPermission()
    }

    override suspend fun hasPermissionLocation(): Boolean =
        currentLocationPermission() != LocationPermission.NONE

    /**
     * Refreshes before returning, so a new collector sees the current grant. Changes made
     * elsewhere appear only on the next refresh.
     */
    override fun observeLocation(): Flow<Boolean> {
        refreshLocationState()
        return locationGranted
    }

    override suspend fun requestCamera(): Boolean = request(Manifest.permission.CAMERA)

    /** Null below Android 13, where showing notifications needs no permission. */
    suspend fun requestNotifications(): Boolean? =
        if (Build.VERSION.SDK_INT >= 33) request(Manifest.permission.POST_NOTIFICATIONS) else null

    override suspend fun requestExternalStorageWrite(): Boolean {
        // From Android 10 apps write their own files to shared storage without this permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Uses the same Android 10 cutoff as requestExternalStorageWrite.
     */
    override suspend fun hasPermissionExternalStorageWrite(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * FINE is checked first, so it wins when both are granted.
     */
    private fun currentLocationPermission(): LocationPermission = when {
        isGranted(fineLocation) -> LocationPermission.FINE
        isGranted(coarseLocation) -> LocationPermission.COARSE
        else -> LocationPermission.NONE
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * @return true when every permission is granted after the request
     */
    private suspend fun request(vararg permissions: String): Boolean {
        // Only the permissions not yet held are prompted for. For example, asking for fine and
        // coarse while coarse is already held prompts for fine alone.
        val missing = permissions.filterNot(::isGranted)
        if (missing.isEmpty()) return true
        // With no foreground activity the answer is false and no prompt is shown.
        val activity = currentActivity ?: return false
        // Recorded as asked before the prompt shows, even if the request is then cancelled.
        missing.forEach(preferences::addAskedPermission)
        // Registering with ActivityResultRegistry and launching happen on the main thread.
        val result = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Map<String, Boolean>> { continuation ->
                val key = "coroutinePermission#${requestCounter.incrementAndGet()}"
                // Declared before register, so the result callback can unregister its own
                // launcher.
                var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
                launcher = activity.activityResultRegistry.register(
                    key,
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { granted ->
                    launcher?.unregister()
                    // The isActive check avoids resuming a continuation that was already
                    // cancelled.
                    if (continuation.isActive) continuation.resume(granted)
                }
                // Cancelling also unregisters the launcher, so an abandoned prompt leaves no
                // callback in the registry.
                continuation.invokeOnCancellation { launcher.unregister() }
                launcher.launch(missing.toTypedArray())
            }
        }
        // Any prompt can change location grants, so the StateFlow is updated after each one.
        refreshLocationState()
        // Checks every requested permission, not only the missing ones. Those held before pass
        // through isGranted; the rest pass through the result map or a fresh check.
        return permissions.all { result[it] == true || isGranted(it) }
    }

    private fun refreshLocationState() {
        locationGranted.value = currentLocationPermission() != LocationPermission.NONE
    }

    /**
     * The resumed activity becomes the one prompts are shown on, and grants are re-read.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity as? ComponentActivity
        // The user may have changed the permission in the system settings meanwhile.
        refreshLocationState()
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the stored one, so another activity's pause
        // cannot drop the current one.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
