/*
 * Names which screen is shown: planned routes, community routes or places.
 */
package pl.norririo.galmelia.myMap.state

enum class MyMapCurrentScreen {
    PlannedRoutes,
    CommunityRoutes,
    MyPlaces
}
