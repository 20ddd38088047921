/*
 * Records whether a planned route came from an internal or an external service.
 */
package pl.norririo.galmelia.shared.plannedRoute

enum class PlannedRouteSource {
    InternalService,
    ExternalService
}
