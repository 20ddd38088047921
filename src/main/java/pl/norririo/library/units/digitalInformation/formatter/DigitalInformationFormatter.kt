/*
 * Turns a DigitalInformation into text with a unit suffix, choosing the unit by comparing the byte
 * count against closed ranges built from unit scales. The ranges are tried in ascending order, so
 * the first match wins.
 */
package pl.norririo.library.units.digitalInformation.formatter

import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.textFormatter.withPrecision

object DigitalInformationFormatter {

    /**
     * All ranges are closed, so they share their endpoints. A value exactly at KILOBYTE.scale
     * bytes matches bytesRange first and prints as bytes.
     */
    private val bytesRange = 0.0..DigitalInformationUnit.KILOBYTE.scale
    private val kilobytesRange = DigitalInformationUnit.KILOBYTE.scale..DigitalInformationUnit.MEGABYTE.scale
    private val megaBytesRange = DigitalInformationUnit.MEGABYTE.scale..DigitalInformationUnit.GIGABYTE.scale
    private val gigaBytesRange = DigitalInformationUnit.GIGABYTE.scale..DigitalInformationUnit.TERABYTE.scale

    fun format(digitalInformation: DigitalInformation, maxPrecision: Int = 2): String =
        with(digitalInformation.inBytes) {
            // Negative and NaN byte counts fall into none of the ranges and reach the else branch,
            // which prints them in terabytes.
            when {
                bytesRange.contains(this) -> digitalInformation.bytesString()
                kilobytesRange.contains(this) -> digitalInformation.kilobytesString(maxPrecision)
                megaBytesRange.contains(this) -> digitalInformation.mbString(maxPrecision)
                gigaBytesRange.contains(this) -> digitalInformation.gigaBytesString(maxPrecision)
                else -> digitalInformation.terabytesString()

            }
        }

    /**
     * Unlike the other branches, this ignores maxPrecision and prints the Double's full default
     * text.
     */
    private fun DigitalInformation.terabytesString() =
        inTerabytes.toString() + "TB"

    private fun DigitalInformation.gigaBytesString(maxPrecision: Int) =
        inGigabytes.withPrecision(maxPrecision) + "GB"

    private fun DigitalInformation.kilobytesString(maxPrecision: Int) =
        inKilobytes.withPrecision(maxPrecision) + "kB"

    /**
     * The byte count is truncated to a whole number and ignores precision, so 1000.9 bytes prints
     * as "1000B".
     */
    private fun DigitalInformation.bytesString() =
        inWholeBytes.toString() + "B"

    private fun DigitalInformation.mbString(maxPrecision: Int) =
        inMegabytes.withPrecision(maxPrecision) + "MB"
}
