/*
 * Holds a comment id together with the id of its route.
 */
package pl.norririo.galmelia.core.network.data

import pl.norririo.galmelia.core.model.GalmeliaRouteId

data class CommentData(
    val commentId: CommentId,
    val routeId: GalmeliaRouteId,
)
