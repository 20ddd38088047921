/*
 * Supplies the two factories that UUIDTypeSerializer calls to rebuild a PlannedRouteId, either
 * from the UUID's two 64-bit halves or from its text form.
 */
package pl.norririo.galmelia.shared.plannedRoute

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer

object PlannedRouteIdSerializer : UUIDTypeSerializer<PlannedRouteId>() {
    override fun createFrom(mostSigBits: Long, leastSigBits: Long): PlannedRouteId {
        return PlannedRouteId(UUID(mostSigBits, leastSigBits))
    }

    override fun createFrom(text: String): PlannedRouteId {
        return PlannedRouteId(uuidFrom(text))
    }
}
