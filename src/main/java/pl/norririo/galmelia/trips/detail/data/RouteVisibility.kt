/*
 * Enumerates route visibility; RouteViewState allows no server removal when NOT_EXISTS.
 */
package pl.norririo.galmelia.trips.detail.data

enum class RouteVisibility {
    /**
     * PUBLIC is RouteViewState's default.
     */
    PUBLIC, PRIVATE, NOT_EXISTS
}
