package pl.norririo.galmelia.userAccount.account

import kotlinx.serialization.Serializable

/**
 * What the server answers to a sign-in or sign-up: the session token and the account.
 */
@Serializable
data class UserAccountAuthorization(
    val token: String,
    val account: Account,
)
