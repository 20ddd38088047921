package pl.norririo.galmelia.coreAndroid.location

import pl.norririo.library.location.state.LocationState

/** The last location any screen received, without asking for a new one. */
interface CachedLocation {
    fun getLastCachedLocation(): LocationState
}
