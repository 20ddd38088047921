package pl.norririo.library.route.distance

import pl.norririo.library.latLngAlt.LatLng

/** Distances along a trace, step by step and summed. */
fun List<LatLng>.calculateDistances(): RouteDistanceData = RouteDistanceCalculator.calculate(this)
