/*
 * Immutable state for a user account screen: loading, success and error flags, an optional request
 * failure, and profile fields whose defaults describe an empty, idle screen.
 */
package pl.norririo.galmelia.userAccount.userProfile.accountModel

import kotlinx.datetime.Instant
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * As a data class, a changed state can be built with copy while every other field keeps its value.
 */
data class UserAccountViewState(
    val isLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val name: String? = null,
    val login: String = "",
    val email: String = "",
    val userId: Int = 0,
    val rank: Int = 0,
    val score: Int = 0,
    val isPro: Boolean = false,
    val expirationTime: Instant? = null,
    val totalRoutes: Int = 0,
    val joinedAt: Instant? = null
)
