/*
 * Holds the user-editable name, description, color and trace type of a planned route for
 * kotlinx.serialization, with the color encoded by HexColorSerializer instead of a default
 * serializer.
 */
package pl.norririo.galmelia.plannedRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.galmelia.shared.RouteOnMapTraceType

@Serializable
data class PlannedRouteUserPreferencesDTO(
    val name: String,
    val description: String,
    @Serializable(HexColorSerializer::class)
    val color: Color,
    val traceType: RouteOnMapTraceType
)
