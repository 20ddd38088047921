package pl.norririo.galmelia.userAccount.shared

import kotlinx.serialization.Serializable

/** The server's error body: {"message": ...}. */
@Serializable
data class ErrorMessage(val message: String)
