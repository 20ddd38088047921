/*
 * Observable boolean feature toggles plus a string summary; only newRouteWayTypes is a StateFlow,
 * so callers can read its current value directly.
 */
package pl.norririo.galmelia.featureFlags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FeatureFlags {
    val routePropositions: Flow<Boolean>
    val multipleMyMaps: Flow<Boolean>
    val stamps: Flow<Boolean>
    val newRouteWayTypes: StateFlow<Boolean>
    fun asCodedText(): String
}
