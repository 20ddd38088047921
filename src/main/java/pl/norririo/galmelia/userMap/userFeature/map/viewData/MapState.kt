/*
 * Lists the thirteen values a map state can take; reordering them changes each ordinal.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

enum class MapState {
    Default,
    SearchRoutes,
    SearchRoutesFilters,
    Recording,
    FindRoute,
    SaveFoundRoute,
    Navigate,
    MyMap,
    SearchGlobal,
    TileSettings,
    PlannedRouteScreen,
    MyPointScreen,
    AddMyPointScreen
}
