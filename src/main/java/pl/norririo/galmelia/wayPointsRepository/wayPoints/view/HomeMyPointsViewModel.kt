/*
 * Feeds the home screen's list of the user's points. Session changes, stored points and maps
 * become MyPointsViewResult values on one shared flow, and a collector started in init folds each
 * result into the current HomeMyPointsViewState through toViewState. Nothing is observed until
 * load is called; retry only re-emits the avatar or signed-out result for the current session. All
 * collectors run in viewModelScope.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class HomeMyPointsViewModel(
    private val currentUserStorage: CurrentUserStorage,
    private val myMapStorage: MyMapStorage,
    private val myPointStorage: MyPointStorage
) : ViewModel() {

    private val block = LoggingFunctionBlock()

    /**
     * With no replay and no buffer, a result emitted before a collector subscribes is dropped, and
     * each emit waits for the init collector to take it, so results are reduced in order.
     */
    private val viewResult = MutableSharedFlow<MyPointsViewResult>()
    private val mutableViewState = MutableStateFlow(HomeMyPointsViewState())
    /**
     * Read-only view of mutableViewState for the screen; being a StateFlow, a state equal to the
     * current one is not re-emitted.
     */
    internal val viewState: StateFlow<HomeMyPointsViewState> = mutableViewState

    init {
        viewResult
            .onEach { result ->
                val newState = result.toViewState(viewState.value)
                mutableViewState.emit(newState)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Re-runs startLoading with the session as it is now, without restarting the list observation.
     */
    fun retry() = viewModelScope.launch {
        startLoading(currentUserStorage.currentUserSession)
    }

    fun load(){
        block.executeOnce(name = "loadingPointsList") {

            //reacts to the user signing in or out
            currentUserStorage.sessionFlow
                .onEach { userSession ->
                    when(userSession){
                        is CurrentUserSession.OnSignedIn -> startLoading(userSession)
                        CurrentUserSession.OnSignedOut -> viewResult.emit(MyPointsViewResult.SignedOut)
                    }
                }
                .launchIn(viewModelScope)

            //handles displaying a list of points
            combine(
                currentUserStorage.sessionFlow,
                myPointStorage.observeAll(),
                myMapStorage.observeAllMaps()
            ) { currentUser, allPoints, myMaps ->
                when {
                    //if the signed in user has pro subscription
                    // the points connected to all non-archived maps are shown
                    currentUser is CurrentUserSession.OnSignedIn && currentUser.isPro() -> {
                        // Collects the connected point ids of every map that is not archived, e.g.
                        // map A (points 1, 2, not archived) and archived map B (point 3) give [1,
                        // 2].
                        val pointsForArchivedMaps = myMaps.filter { !it.isArchived }
                            .flatMap { it.connectedPoints }

                        allPoints.filter { pointsForArchivedMaps.contains(it.id) }
                    }
                    //if the user is signed out or doesn't have pro subscription
                    else -> {
                        //the active map is taken into account
                        val activeMap = myMapStorage.getActive()

                        if (activeMap != null) {
                            allPoints.filter { mapPoint -> activeMap.connectedPoints.contains(mapPoint.id) }
                        } else emptyList()
                    }
                }
            }
                .onEach { listParam -> viewResult.emit(MyPointsViewResult.PointsLoaded(listParam, currentUserStorage.currentUserSession.isLoggedIn)) }
                .onStart { viewResult.emit(MyPointsViewResult.Loading) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Emits a UserPhotoLoaded result with the avatar URL for a signed-in session and SignedOut
     * otherwise.
     */
    private suspend fun startLoading(userSession: CurrentUserSession) = coroutineScope {
        val result = when (userSession) {
            is CurrentUserSession.OnSignedIn -> MyPointsViewResult.UserPhotoLoaded(Photo.Url(userSession.user.avatar))
            CurrentUserSession.OnSignedOut -> MyPointsViewResult.SignedOut
        }
        viewResult.emit(result)
    }


}
