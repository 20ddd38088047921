/*
 * Contract for starting location-based stamp checks and receiving the stamps they obtain.
 */
package pl.norririo.galmelia.stamps.location

import kotlinx.coroutines.flow.Flow

import pl.norririo.galmelia.stamps.stamp.Stamp

interface ObtainedStampsObserver {

    fun startObserving()

    fun observeObtainedStamps(): Flow<Stamp>

}
