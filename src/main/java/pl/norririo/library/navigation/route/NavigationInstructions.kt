/*
 * Turns a list of map points into navigation instructions. The points are wrapped as LatLngAlt and
 * passed to the engine's turn generator. Each turn type is then given its text from the supplied
 * resources, and a finish instruction at the last point is appended.
 */
package pl.norririo.library.navigation.route

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigation.translations.NavigationViewResources
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.generatingTurns.generateTurns
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.presentationUtils.text.Text

internal suspend fun List<LatLng>.generateNavigationInstructions(
    configuration: NavigationConfiguration,
    resources: NavigationViewResources
): List<NavigationInstruction> {
    // The engine's turn generator needs LatLngAlt points, so each point is converted with
    // LatLngAlt.create.
    val trace = map(LatLngAlt::create)

    val turns = generateTurns(
        navigationConfiguration = configuration,
        points = trace
    )

    val instructions: List<NavigationInstruction> = turns.map { turn ->
        val text = turn.turnType.generateText(resources = resources)
        turn.toNavigationInstruction(text)
    }

    // An empty receiver list makes last() throw NoSuchElementException here.
    val finish = NavigationInstruction.Finish(
        text = resources.finish,
        position = LatLngAlt.create(last())
    )

    // The finish instruction always comes after every turn, so even a trace with no turns returns
    // one instruction.
    return instructions + listOf(finish)
}

private fun TurnType.generateText(
    resources: NavigationViewResources
): Text {
    // Each of the six turn types maps to its own resource text, with no else branch.
    return when (this) {
        TurnType.TURN_LEFT -> resources.turnLeft
        TurnType.TURN_RIGHT -> resources.turnRight
        TurnType.TURN_SLIGHT_LEFT -> resources.turnSlightLeft
        TurnType.TURN_SLIGHT_RIGHT -> resources.turnSlightRight
        TurnType.TURN_SHARP_LEFT -> resources.turnSharpLeft
        TurnType.TURN_SHARP_RIGHT -> resources.turnSharpRight
    }
}
