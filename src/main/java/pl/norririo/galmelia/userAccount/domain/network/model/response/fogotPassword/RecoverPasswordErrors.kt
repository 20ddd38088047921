package pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword

/** The server's messages for the e-mail field of a password recovery. */
data class RecoverPasswordErrors(val email: List<String>)
