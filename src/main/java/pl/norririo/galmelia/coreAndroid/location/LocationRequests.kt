package pl.norririo.galmelia.coreAndroid.location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The location requests the screens share: fast for following the user on a map, slow for
 * occasional updates, and the interval of track recording.
 */
object LocationRequests {
    val recordingInterval: Duration = 1.seconds

    val fastLocationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, recordingInterval.inWholeMilliseconds).build()

    val slowLocationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10.seconds.inWholeMilliseconds).build()
}
