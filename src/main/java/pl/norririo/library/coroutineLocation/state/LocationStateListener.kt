/*
 * A single-method callback, so a lambda can serve as the listener that receives each new
 * LocationState.
 */
package pl.norririo.library.coroutineLocation.state

fun interface LocationStateListener {
    fun onNewState(state: LocationState)
}
