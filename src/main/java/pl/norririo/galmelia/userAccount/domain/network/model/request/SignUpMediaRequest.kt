/*
 * Serializable sign-up payload pairing a login with an access token, which is serialized under the
 * name access_token, plus a newsletter value.
 */
package pl.norririo.galmelia.userAccount.domain.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because newsletter is typed Int rather than Boolean, it serializes as a number, not true or
 * false.
 */
@Serializable
data class SignUpMediaRequest(
    val login: String,
    @SerialName("access_token")
    val accessToken: String,
    val newsletter: Int,
)
