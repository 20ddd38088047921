/*
 * Holds sign-in credentials; kotlinx.serialization generates its serializer.
 */
package pl.norririo.galmelia.userAccount.signIn

import kotlinx.serialization.Serializable

@Serializable
data class SignInRequest(
    val login:String,
    val password:String
)
