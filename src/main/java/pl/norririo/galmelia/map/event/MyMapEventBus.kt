/*
 * Map event bus: collectors observe a flow and senders suspend to publish.
 */
package pl.norririo.galmelia.map.event

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock

interface MyMapEventBus {
    val clock: Clock
    fun observeEvents(): Flow<MyMapEvent>
    suspend fun sendEvent(event: MyMapEvent)
}
