/*
 * Serializable user account record; premium and name may be left out of the JSON and then decode
 * as null.
 */
package pl.norririo.galmelia.userAccount.account

import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val id: Int,
    val login: String,
    val avatarUrl: String,
    val premium: ProInfo? = null,
    val name: String? = null,
)
