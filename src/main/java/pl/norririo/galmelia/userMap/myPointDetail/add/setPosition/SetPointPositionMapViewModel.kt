/*
 * Turns a chosen position into a one-shot view event: addPoint launches in viewModelScope and
 * emits the position on an EventFlow, which the view collects through viewEvent.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add.setPosition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.EventFlow

class SetPointPositionMapViewModel : ViewModel() {




    fun addPoint(
        position: LatLngAlt,
    ): Job = viewModelScope.launch {
        mutableViewEvent.emitEvent(position)
    }


    /**
     * Initialized at construction, so it exists before any addPoint call.
     */
    private val mutableViewEvent = EventFlow<LatLngAlt>()
    val viewEvent: Flow<LatLngAlt> = mutableViewEvent.asFlow()
}
