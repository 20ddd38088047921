package pl.norririo.galmelia.map.color

import com.russhwolf.settings.Settings

/** Colours of routes drawn on the map, kept in the settings. */
class RouteOnMapColors(private val settings: Settings)
