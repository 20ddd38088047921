package pl.norririo.galmelia.userAccount.signUp.request

/** A sign-up with login, password and e-mail; newsletter is sent as 1 or 0. */
data class SignUpRequest(
    val login: String,
    val password: String,
    val email: String,
    val newsletter: Int,
) {
    companion object {
        fun from(userName: String, password: String, email: String, newsletter: Boolean) =
            SignUpRequest(login = userName, password = password, email = email, newsletter = if (newsletter) 1 else 0)
    }
}
