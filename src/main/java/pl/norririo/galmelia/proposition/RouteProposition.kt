/*
 * Serializable pairing of a title with the list of proposed routes.
 */
package pl.norririo.galmelia.proposition

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.proposedRoute.ProposedRoute

@Serializable
data class RouteProposition(
        val title: String,
        val routes: List<ProposedRoute>
)
