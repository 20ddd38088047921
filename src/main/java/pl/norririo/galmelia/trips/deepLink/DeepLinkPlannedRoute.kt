package pl.norririo.galmelia.trips.deepLink

import android.os.Bundle
import java.util.UUID

private const val DEEP_LINK_PLANNED_ROUTE_UUID = "deep_link_planned_route_uuid"

/** The planned route a shared link opens, when the map was started from one. */
fun Bundle.getDeepLinkPlannedRouteUUID(): UUID? =
    getString(DEEP_LINK_PLANNED_ROUTE_UUID)?.let { runCatching { UUID.fromString(it) }.getOrNull() }
