/*
 * Lists the three views the navigation panel can switch between.
 */
package pl.norririo.library.navigation.viewState

enum class AppNavigationPanelState {
    TURNS, ATTRACTIONS, GRAPH
}
