/*
 * Carries nullable comment and route ids as deserialized, and converts them into typed models on
 * demand.
 */
package pl.norririo.galmelia.core.network.data

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.model.GalmeliaRouteId

@Serializable
data class CommentDataDto(
    val comment_id: Long?,
    val route_id: Long?,
) {

    /**
     * Throws NullPointerException if either id is null; each Long is narrowed with toInt.
     */
    fun toCommentData(): CommentData {
        return CommentData(
            commentId = CommentId(comment_id!!.toInt()),
            routeId = GalmeliaRouteId(route_id!!.toInt())
        )
    }

    fun toRecommendedData(): GalmeliaRecommendedDataDto {
        return GalmeliaRecommendedDataDto(route_id!!)
    }

}
