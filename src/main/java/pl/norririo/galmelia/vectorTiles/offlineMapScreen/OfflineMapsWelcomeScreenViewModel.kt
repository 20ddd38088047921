/*
 * Holds whether the help overlay is shown, starting as hidden. showHelp and hideHelp each launch a
 * viewModelScope coroutine that sets the flag, and the returned Job lets a caller wait for it or
 * cancel it.
 */
package pl.norririo.galmelia.vectorTiles.offlineMapScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OfflineMapsWelcomeScreenViewModel : ViewModel() {

    /**
     * StateFlow ignores emissions equal to the current value, so a repeated hideHelp notifies no
     * collector.
     */
    private val mutableShowHelpScreenFlow = MutableStateFlow(false)
    val showHelpScreenFlow: StateFlow<Boolean> = mutableShowHelpScreenFlow

    fun showHelp(): Job = viewModelScope.launch {
        mutableShowHelpScreenFlow.emit(true)
    }

    fun hideHelp(): Job = viewModelScope.launch {
        mutableShowHelpScreenFlow.emit(false)
    }
}
