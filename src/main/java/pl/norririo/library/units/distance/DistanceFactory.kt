/*
 * Function-call forms of the meters and kilometers Number extensions.
 */
package pl.norririo.library.units.distance

object DistanceFactory {
    fun meters(value: Number): Distance = value.meters

    fun kilometers(value: Number): Distance = value.kilometers
}
