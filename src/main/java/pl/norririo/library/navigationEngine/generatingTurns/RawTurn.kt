package pl.norririo.library.navigationEngine.generatingTurns

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.presentationUtils.text.Text

/** A turn found in a trace: where it is and which way. */
data class RawTurn(val position: LatLngAlt, val turnType: TurnType) {
    fun toNavigationInstruction(text: Text): NavigationInstruction =
        NavigationInstruction.Turn(text, position, turnType)
}
