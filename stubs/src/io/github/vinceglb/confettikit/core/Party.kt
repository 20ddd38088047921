// Stand-in for the confettikit library (not served here): the settings of one confetti burst,
// with the members the app passes.
package io.github.vinceglb.confettikit.core

import io.github.vinceglb.confettikit.core.emitter.EmitterConfig
import io.github.vinceglb.confettikit.core.models.Shape

data class Party(
    val angle: Int = 0,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val damping: Float = 0.9f,
    val colors: List<Int> = listOf(0xFFFCE18A.toInt(), 0xFFFF726D.toInt(), 0xFFB48DEF.toInt()),
    val shapes: List<Shape> = listOf(Shape.Square),
    val timeToLive: Long = 2000,
    val position: Position = Position.Relative(0.5, 0.5),
    val delay: Int = 0,
    val emitter: EmitterConfig,
)

/**
 * Where a burst starts; Relative takes fractions (0 to 1) of the drawing area's width and height.
 */
sealed class Position {
    data class Relative(val x: Double, val y: Double) : Position()
}
