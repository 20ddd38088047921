package pl.norririo.library.navigationEngine.navigation

/** A way of travelling that the route finder knows, by its text value ([rawType]). */
data class NavigationType(val rawType: String)

object NavigationTypes {
    val foot = NavigationType("foot")
    val bike = NavigationType("bike")
    val car = NavigationType("car")
    val roadBike = NavigationType("road_bike")
}
