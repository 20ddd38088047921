/*
 * Serializable record of a user id, a login and a nullable name.
 */
package routes.detail.model

import kotlinx.serialization.Serializable

@Serializable
data class CommunityRouteOwner(
    val userId: Int,
    val login: String,
    val name: String?
)
