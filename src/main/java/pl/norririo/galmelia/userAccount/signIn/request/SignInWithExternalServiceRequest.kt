package pl.norririo.galmelia.userAccount.signIn.request

import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService

/** A sign-in with the access token an external service gave. */
data class SignInWithExternalServiceRequest(
    val token: String,
    val service: AuthorizationService,
)
