package pl.norririo.library.units.distance

/**
 * Each scale is the unit's size in millimeters (Distance keeps its value in millimeters).
 */
enum class DistanceUnit(val scale: Double) {
    MILLIMETER(1.0),
    CENTIMETER(10.0),
    DECIMETER(100.0),
    METER(1_000.0),
    KILOMETER(1_000_000.0)
}
