/*
 * Converts angles between degrees and radians by delegating to java.lang.Math.
 */
package pl.norririo.library.navigationEngine.math.traceBearing

fun toRadians(degrees: Double): Double = Math.toRadians(degrees)

fun toDegrees(radians: Double): Double = Math.toDegrees(radians)
