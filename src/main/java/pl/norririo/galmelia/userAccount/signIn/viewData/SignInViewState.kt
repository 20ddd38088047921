package pl.norririo.galmelia.userAccount.signIn.viewData

/**
 * errorMessage: the server's words for a refused sign-in; connectionError: no answer, or one the
 * app can't use.
 */
data class SignInViewState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val connectionError: Boolean = false,
)
