/*
 * Serializable record of a user's display choices for a community route: a color, written as hex
 * through HexColorSerializer, plus how the route is traced.
 */
package pl.norririo.galmelia.command.dto

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer
import pl.norririo.galmelia.shared.RouteOnMapTraceType

@Serializable
data class CommunityRouteUserPreferencesDTO(
    @Serializable(with = HexColorSerializer::class)
    val color: Color,
    val traceType: RouteOnMapTraceType,
)
