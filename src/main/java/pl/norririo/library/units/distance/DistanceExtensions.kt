/*
 * Number shortcuts that build a Distance; each is converted to Double first and tagged with its
 * unit.
 */
package pl.norririo.library.units.distance

fun Number.toDistance(unit: DistanceUnit): Distance = Distance(toDouble(), unit)

val Number.meters: Distance get() = toDistance(DistanceUnit.METER)

val Number.kilometers: Distance get() = toDistance(DistanceUnit.KILOMETER)

fun Double.getMeters(): Distance = meters
