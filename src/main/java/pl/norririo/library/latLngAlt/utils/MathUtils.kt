/*
 * Degree and radian conversions; for example toRadians(90.0) gives π/2.
 */
package pl.norririo.library.latLngAlt.utils

fun toRadians(degrees: Double): Double = degrees / 180.0 * Math.PI

fun toDegrees(radians: Double): Double = radians * 180.0 / Math.PI
