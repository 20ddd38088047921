package pl.norririo.galmelia.userAccount.signUp.viewData

/** The server's messages for each sign-up field. */
data class SignUpFormErrors(
    val login: List<String> = emptyList(),
    val password: List<String> = emptyList(),
    val email: List<String> = emptyList(),
)
