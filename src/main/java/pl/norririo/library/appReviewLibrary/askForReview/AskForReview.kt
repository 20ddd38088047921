/*
 * Keeps no state of its own: each property reads the preferences on every access, and each action
 * writes one key through edit, which applies without blocking.
 */
package pl.norririo.library.appReviewLibrary.askForReview

import android.content.SharedPreferences
import androidx.core.content.edit
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig

/**
 * Counts application starts in [preferences]; asks for a review once enough starts are counted,
 * unless the user turned asking off.
 */
internal class AskForReview(
    private val preferences: SharedPreferences,
    private val config: HappySessionConfig,
) {
    private val starts: Int
        get() = preferences.getInt(STARTS, 0)

    val isDisabled: Boolean
        get() = preferences.getBoolean(DISABLED, false)

    /**
     * With startsBeforeAsking 5 and a count starting at 0, the fifth applicationStarted call makes
     * this true unless asking is disabled.
     */
    val shouldAskForReview: Boolean
        get() = !isDisabled && starts >= config.startsBeforeAsking

    fun createSnapshot() = SessionSnapshot(starts = starts, isDisabled = isDisabled)

    fun applicationStarted() = preferences.edit { putInt(STARTS, starts + 1) }

    /**
     * Clears only the count; the disabled flag stays.
     */
    fun resetCounter() = preferences.edit { putInt(STARTS, 0) }

    fun enable() = preferences.edit { putBoolean(DISABLED, false) }

    fun disable() = preferences.edit { putBoolean(DISABLED, true) }

    private companion object {
        const val STARTS = "app_review_starts"
        const val DISABLED = "app_review_disabled"
    }
}
