/*
 * Immutable screen state, replaced whole by each view result.
 */
package pl.norririo.galmelia.userAccount.forgotPassword

data class ForgotPasswordViewState(
    val isLoading: Boolean = false,
    val isPasswordRestored: Boolean = false,
    val error: Error? = null
)
