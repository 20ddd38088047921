/*
 * Projection of PlannedRouteDb carrying only id and updatedAt, without content.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

data class PlannedRouteInfoDb(
    val id: String,
    val updatedAt: Long
)
