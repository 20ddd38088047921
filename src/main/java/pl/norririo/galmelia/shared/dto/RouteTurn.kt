/*
 * Turn directions whose numberValue is negative for left, positive for right, and larger in
 * magnitude for sharper turns.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.serialization.Serializable

@Serializable
enum class RouteTurn(val numberValue: Int) {
    TURN_SHARP_LEFT(-3),
    TURN_LEFT(-2),
    TURN_SLIGHT_LEFT(-1),
    TURN_SLIGHT_RIGHT(1),
    TURN_RIGHT(2),
    TURN_SHARP_RIGHT(3)
}
