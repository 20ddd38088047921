package routing.core.request.algorithm

/**
 * The "algorithm" query parameter, sent by name: one route, or the route with its alternatives.
 */
enum class Algorithm {
    DEFAULT,
    ALT_ROUTE,
}
