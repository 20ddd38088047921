/*
 * One route modification entry as read from server JSON; the date, in seconds, may be null.
 */
package pl.norririo.galmelia.tripsRepository.routeModification

internal data class RouteApiModification(val id: Int, val date: Long?)
