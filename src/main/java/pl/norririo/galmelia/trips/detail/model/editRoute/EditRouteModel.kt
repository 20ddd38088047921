/*
 * Widget model that observes the route view state through the given lifecycle owner, with null
 * states skipped by observeSkipNull.
 */
package pl.norririo.galmelia.trips.detail.model.editRoute

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.galmelia.trips.detail.data.RouteViewState

internal class EditRouteModel(
    val viewStateLiveData: LiveData<RouteViewState>,
    lifecycleOwner: LifecycleOwner,
) : BaseWidgetModel(lifecycleOwner) {

    init {
        viewStateLiveData.observeSkipNull(lifecycleOwner) { viewState ->

        }
    }


}
