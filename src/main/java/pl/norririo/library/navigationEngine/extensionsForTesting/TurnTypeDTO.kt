/*
 * Gives a serializable form of turn types with signed numbers: negative values are left turns,
 * positive values are right turns, and a larger magnitude means a sharper turn.
 */
package pl.norririo.library.navigationEngine.extensionsForTesting

import kotlinx.serialization.Serializable
import pl.norririo.library.navigationEngine.model.TurnType

@Serializable
enum class TurnTypeDTO(val numberValue: Int) {
    TURN_SHARP_LEFT(-3),
    TURN_LEFT(-2),
    TURN_SLIGHT_LEFT(-1),
    TURN_SLIGHT_RIGHT(1),
    TURN_RIGHT(2),
    TURN_SHARP_RIGHT(3)
    ;

    /**
     * Maps each entry to the TurnType of the same name; the when has no else branch, so adding an
     * entry without a matching branch fails to compile.
     */
    fun asTurnType(): TurnType = when (this) {
        TURN_RIGHT -> TurnType.TURN_RIGHT
        TURN_LEFT -> TurnType.TURN_LEFT
        TURN_SHARP_LEFT -> TurnType.TURN_SHARP_LEFT
        TURN_SHARP_RIGHT -> TurnType.TURN_SHARP_RIGHT
        TURN_SLIGHT_LEFT -> TurnType.TURN_SLIGHT_LEFT
        TURN_SLIGHT_RIGHT -> TurnType.TURN_SLIGHT_RIGHT
    }
}
