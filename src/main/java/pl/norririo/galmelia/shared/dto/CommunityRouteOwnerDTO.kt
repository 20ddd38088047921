/*
 * Serializable owner of a community route, whose name is optional and becomes null when absent.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.serialization.Serializable

@Serializable
data class CommunityRouteOwnerDTO(
    val id: Int,
    val login: String,
    val name: String? = null
)
