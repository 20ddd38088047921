package pl.norririo.galmelia.userAccount.signUp.request

import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService

/** A sign-up with the access token an external service gave. */
class SignUpWithExternalServiceRequest(
    userName: String,
    token: String,
    val newsletter: Boolean,
    val service: AuthorizationService,
    val email: String?,
) {
    val login: String = userName
    val accessToken: String = token
}
