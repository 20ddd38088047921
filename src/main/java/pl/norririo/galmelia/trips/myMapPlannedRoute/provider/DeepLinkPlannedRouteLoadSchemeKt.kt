/*
 * Puts a deep-link load scheme into a Bundle under the shared key.
 */
@file:JvmName("DeepLinkPlannedRouteLoadSchemeKt")

package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import android.os.Bundle

fun Bundle.putDeepLinkPlannedRouteScheme(): Bundle {
    return putPlannedRouteScheme(DeepLinkPlannedRouteLoadScheme())
}
