package pl.norririo.mapboxEngine.setup

import com.mapbox.maps.Style

sealed class SetupFailureReason {
    /** A style hosted by Mapbox was asked for without a network connection. */
    data object NoInternetForMapboxStyle : SetupFailureReason()

    /** The style did not load in the time given. */
    data object Timeout : SetupFailureReason()
}

sealed class SetupStyleResult {
    class Success(val style: Style) : SetupStyleResult()
    data class Failure(val reason: SetupFailureReason) : SetupStyleResult()
}
