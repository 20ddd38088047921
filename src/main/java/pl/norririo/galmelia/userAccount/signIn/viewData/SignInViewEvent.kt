package pl.norririo.galmelia.userAccount.signIn.viewData

sealed class SignInViewEvent {
    object SignedIn : SignInViewEvent()

    /** The external service's user has no account yet: sign up with its token. */
    data class CreateAccount(
        val suggestedLogin: String,
        val accessToken: String,
        val service: AuthorizationService,
        val emailIsRequired: Boolean,
    ) : SignInViewEvent()
}
