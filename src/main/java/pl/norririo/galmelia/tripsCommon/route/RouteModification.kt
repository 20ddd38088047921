/*
 * Pairs a route id with an optional Duration named date; toString prints both fields.
 */
package pl.norririo.galmelia.tripsCommon.route

import kotlin.time.Duration

import pl.norririo.galmelia.core.model.GalmeliaRouteId

data class RouteModification(
    val id: GalmeliaRouteId,
    val date: Duration?,
) {

    override fun toString(): String {
        return "RouteModification(id=$id, date=$date)"
    }
}
