/*
 * Intro view state; it holds only whether unread notifications exist, false by default.
 */
package pl.solletia.introView.data

data class IntroViewState(
    val hasUnreadNotifications: Boolean = false
)
