/*
 * Builds the state of the profile's map section from four sources and turns taps into one-off
 * events. Map headers, the active map, the session's Pro status and the multiple-maps flag each
 * emit a result into viewResult. One collector folds every result into the current state, so the
 * state is only written in one place. Pro status decides whether a tap opens a map or shows the
 * buy-Pro message.
 */
package pl.norririo.galmelia.userAccount.userProfile.myMapsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class MyMapsModel(
	private val scope: CoroutineScope,
	private val myMapHeaderProvider: MyMapHeaderProvider,
	private val myMapRepository: MyMapRepository,
	private val currentUserStorage: CurrentUserStorage,
	private val featureFlags: FeatureFlags,
) {

	/**
	 * This has no replay, so a result emitted while nothing collects it is lost.
	 */
	private val viewResult = MutableSharedFlow<MyMapInProfileViewResult>()
	private val mutableViewState = MutableStateFlow(MyMapInProfileViewState())
	val viewState: StateFlow<MyMapInProfileViewState> = mutableViewState
	private val mutableViewEvent = EventFlow<MyMapInProfileViewEvent>()
	val viewEvent: Flow<MyMapInProfileViewEvent> = mutableViewEvent.asFlow()

	init {
		viewResult.onEach {
			// Each result is applied to the latest state, so fields it doesn't set are kept.
			val newState = it.toViewState(viewState.value)
			mutableViewState.emit(newState)
		}
			.launchIn(scope)

		myMapHeaderProvider.observeAll()
			.onEach { maps ->
				viewResult.emit(MyMapInProfileViewResult.SetMaps(maps = maps.filter { !it.isArchived }))
			}
			.launchIn(scope)

		myMapRepository.observeMap()
			.onEach { currentMyMap ->
				viewResult.emit(MyMapInProfileViewResult.SetActiveMap(activeMyMap = currentMyMap.id))
			}
			.launchIn(scope)

		currentUserStorage.sessionFlow
			.onEach { currentUserSession ->
				viewResult.emit(MyMapInProfileViewResult.IsPro(isPro = currentUserSession.isPro))
			}
			.launchIn(scope)

		featureFlags.multipleMyMaps
			.onEach { multipleMyMapFlag ->
				viewResult.emit(MyMapInProfileViewResult.SetMultipleMapsAvailableFlag(isEnabled = multipleMyMapFlag))
			}
			.launchIn(scope)
	}


	fun selectMap(myMapId: MyMapId?) = scope.launch {
		// A null id does nothing.
		myMapId ?: return@launch

		val isNotCurrentlyMyMap = myMapId != viewState.value.activeMyMapId

		// A Pro user can open any map. A non-Pro user can open only the active map, and tapping
		// any other map shows the buy-Pro message.
		when {
			viewState.value.isPro -> {
				mutableViewEvent.emitEvent(MyMapInProfileViewEvent.OpenMap(mapId = myMapId))
			}

			isNotCurrentlyMyMap -> {
				mutableViewEvent.emitEvent(MyMapInProfileViewEvent.ShowBuyProMessage)
			}

			else -> {
				mutableViewEvent.emitEvent(MyMapInProfileViewEvent.OpenMap(mapId = myMapId))
			}
		}

	}

	fun openMyMapList() = scope.launch {
		when {
			viewState.value.isPro -> mutableViewEvent.emitEvent(MyMapInProfileViewEvent.OpenMyMapList)
			else -> mutableViewEvent.emitEvent(MyMapInProfileViewEvent.ShowBuyProMessage)
		}
	}
}
