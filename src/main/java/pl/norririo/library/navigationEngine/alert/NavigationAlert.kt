package pl.norririo.library.navigationEngine.alert

import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionOnRoute

/**
 * What the navigation engine tells the user about: leaving or regaining the route, going the wrong
 * way, and nearing or reaching an instruction or attraction (alone or with the ones close after it).
 */
sealed class NavigationAlert {
    object OutOfRoute : NavigationAlert()
    object BackOnRoute : NavigationAlert()
    object GoingBackwards : NavigationAlert()
    data class InstructionClose(val instruction: InstructionOnRoute, val checkpoint: Checkpoint) : NavigationAlert()
    data class InstructionsClose(val pointsAndRelated: List<InstructionOnRoute>, val checkpoint: Checkpoint) : NavigationAlert()
    data class ArrivedAtInstruction(val instruction: InstructionOnRoute) : NavigationAlert()
    data class ArrivedAtInstructions(val pointsAndRelated: List<InstructionOnRoute>) : NavigationAlert()
    data class AttractionClose(val attraction: AttractionOnRoute, val checkpoint: Checkpoint) : NavigationAlert()
    data class AttractionsClose(val pointsAndRelated: List<AttractionOnRoute>, val checkpoint: Checkpoint) : NavigationAlert()
    data class ArrivedAtAttraction(val attraction: AttractionOnRoute) : NavigationAlert()
    data class ArrivedAtAttractions(val pointsAndRelated: List<AttractionOnRoute>) : NavigationAlert()
}
