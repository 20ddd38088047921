/*
 * Top-level JSON shape of a route modification list, parsed by Moshi.
 */
package pl.norririo.galmelia.tripsRepository.routeModification

internal data class RouteModificationApiResponse(val modification: List<RouteApiModification>)
