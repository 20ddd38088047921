package pl.norririo.galmelia.recordTrackDomain.location

import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc

/** The app's one entry for the user's positions: every fix, and the fixes that moved far enough. */
interface UserLocationListener {
    var onNewLocation: (LatLngAltAcc) -> Unit
    var onNewDisplacementLocation: (LatLngAltAcc) -> Unit
}

/** The states of the location source (no permission, disabled, a fix) as the recording hears them. */
typealias LocationStateListener = pl.norririo.library.coroutineLocation.state.LocationStateListener
