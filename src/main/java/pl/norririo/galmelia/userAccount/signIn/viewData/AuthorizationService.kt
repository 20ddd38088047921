package pl.norririo.galmelia.userAccount.signIn.viewData

/**
 * External services an account can sign in with, and their endpoints under the v3 API.
 */
enum class AuthorizationService(val signInEndpoint: String, val signUpEndpoint: String) {
    Google("sessions/google", "accounts/google"),
    Facebook("sessions/facebook", "accounts/facebook"),
}
