/*
 * Pairs a community route identifier with the color it was pinned with.
 */
package pl.norririo.galmelia.map.legacyPinnedRoute

import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.CommunityRouteId

data class LegacyPinnedRoute(
    val id: CommunityRouteId,
    val color: Color
)
