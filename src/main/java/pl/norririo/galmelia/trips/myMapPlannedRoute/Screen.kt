/*
 * Names the three views a planned route can be shown in.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

enum class Screen {
    Info, HeightChart, Surfaces
}
