package routing.core.request.weighting

/**
 * What the route finder minimises; value is the "weighting" query parameter.
 */
enum class RoutingWeighting(val value: String) {
    FASTEST("fastest"),
}
