package pl.norririo.library.elevationChartLibrary

import pl.norririo.library.units.distance.Distance

/** One point of an elevation chart: the elevation at a distance along the route. */
data class ElevationInterval(val elevation: Double, val distance: Distance)
