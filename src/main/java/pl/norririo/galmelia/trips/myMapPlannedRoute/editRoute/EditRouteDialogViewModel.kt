/*
 * Holds the colour and trace type picked in the edit-route dialog as two read-only StateFlows,
 * both null until set. setStyle is the only writer, and it updates both inside a coroutine tied to
 * the ViewModel's lifetime.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.shared.RouteOnMapTraceType

class EditRouteDialogViewModel : ViewModel() {
    private val mutableColorState = MutableStateFlow<Color?>(null)
    val colorState: StateFlow<Color?> = mutableColorState
    private val mutableTraceTypeState = MutableStateFlow<RouteOnMapTraceType?>(null)
    val traceTypeState: StateFlow<RouteOnMapTraceType?> = mutableTraceTypeState

    /**
     * Both values are written in a launched coroutine, so they may not be visible yet when this
     * returns; join the returned Job to wait. The colour is written before the trace type. A
     * StateFlow skips values equal to its current one, so its collectors are not told again.
     */
    fun setStyle(color: Color?, traceType: RouteOnMapTraceType?): Job = viewModelScope.launch {
        mutableColorState.emit(color)
        mutableTraceTypeState.emit(traceType)
    }

}
