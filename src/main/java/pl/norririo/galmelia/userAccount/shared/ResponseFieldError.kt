package pl.norririo.galmelia.userAccount.shared

import kotlinx.serialization.Serializable

/** One rejected form field: {"field": ..., "message": ...}. */
@Serializable
data class ResponseFieldError(val field: String, val message: String)
