/*
 * Contract for adding and removing like-state listeners and requesting a reload.
 */
package pl.norririo.galmelia.tripsRepository.likes

interface LikeStateObservers {

    fun addObserver(likedStateListener: LikedStateListener)

    fun reload()

    fun removeObserver(likedStateListener: LikedStateListener)

}
