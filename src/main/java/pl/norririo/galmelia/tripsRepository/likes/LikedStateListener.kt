/*
 * Single-callback listener that LikeStateObservers takes when observers are added or removed.
 */
package pl.norririo.galmelia.tripsRepository.likes

interface LikedStateListener {
    fun onFavouriteChanged()
}
