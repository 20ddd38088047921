package pl.norririo.library.units.digitalInformation

/**
 * Each scale is the unit's size in bytes (DigitalInformation keeps its value in bytes).
 */
enum class DigitalInformationUnit(val scale: Double) {
    BYTE(1.0),
    KILOBYTE(1024.0),
    MEGABYTE(1024.0 * 1024),
    GIGABYTE(1024.0 * 1024 * 1024),
    TERABYTE(1024.0 * 1024 * 1024 * 1024)
}

fun Number.toDigitalInformation(unit: DigitalInformationUnit): DigitalInformation =
    DigitalInformation(convertDigitalInformationUnit(toDouble(), unit, DigitalInformationUnit.BYTE))
