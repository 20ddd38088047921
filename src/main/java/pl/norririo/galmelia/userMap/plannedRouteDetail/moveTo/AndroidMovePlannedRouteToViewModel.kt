/*
 * Wraps a PlannedRouteMoveToAnotherMapViewModel in an Android ViewModel, exposing it as model.
 */
package pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo

import androidx.lifecycle.ViewModel

internal class AndroidMovePlannedRouteToViewModel(
	val model: PlannedRouteMoveToAnotherMapViewModel
) : ViewModel()
