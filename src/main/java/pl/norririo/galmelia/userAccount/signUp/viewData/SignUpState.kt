package pl.norririo.galmelia.userAccount.signUp.viewData

/**
 * errorText: a message for the whole form; formErrors: the server's messages for each field.
 */
data class SignUpState(
    val isLoading: Boolean = false,
    val errorText: String? = null,
    val connectionError: Boolean = false,
    val rulesNotAccepted: Boolean = false,
    val formErrors: SignUpFormErrors = SignUpFormErrors(),
)
