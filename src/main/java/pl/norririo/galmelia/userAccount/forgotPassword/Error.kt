package pl.norririo.galmelia.userAccount.forgotPassword

import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordErrors

/** Why a password recovery failed: no connection, or the server's messages for the e-mail. */
data class Error(
    val noInternetConnection: Boolean = false,
    val recoverPasswordErrors: RecoverPasswordErrors? = null,
)
