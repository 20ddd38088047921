/*
 * Holds the decoded reply to an account-creation request.
 */
package pl.norririo.galmelia.userAccount.signIn.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountResponse(
    @SerialName("suggested_login")
    val suggestedLogin: String,
    @SerialName("email_is_required")
    val emailIsRequired: Boolean = false
)
