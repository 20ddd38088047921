/*
 * Ties a CompletedStampViewModel to the Android ViewModel lifecycle by calling its clear() when
 * this is cleared.
 */
package pl.norririo.galmelia.stamps.completed

import androidx.lifecycle.ViewModel

internal class AppCompletedStampViewModel(
    val model: CompletedStampViewModel
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        model.clear()
    }
}
