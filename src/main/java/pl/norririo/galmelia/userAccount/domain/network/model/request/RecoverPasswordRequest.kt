/*
 * Serializable request body whose only field is the email address used for password recovery.
 */
package pl.norririo.galmelia.userAccount.domain.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RecoverPasswordRequest(
    val email: String,
)
