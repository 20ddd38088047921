/*
 * Serializable user account record in which only name may be absent, defaulting to null.
 */
package pl.norririo.galmelia.core.network.data

import kotlinx.serialization.Serializable

@Serializable
data class UserAccountDto(
    val id: Long,
    val name: String? = null,
    val login: String,
    val avatarUrl: String
)
