/*
 * Tracks whether a route is in the signed-in user's favourites and exposes it as view state plus
 * one-off view effects. Every state change goes through resultData: background coroutines post a
 * FavouriteViewResult, and scanMap combines it with the previous FavouriteViewState via
 * mapResultToViewState. loadState stores the route and permission, then asks the repository. An
 * observer on the user session re-runs that query when sign-in status flips. Add and remove share
 * updateFavourites, which posts loading, calls the repository and reports the outcome as both an
 * effect and a result.
 */
package pl.norririo.galmelia.trips.detail.model.favourite

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider.IO
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.account.isSignedIn
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteViewEffect
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteViewResult
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteViewState
import pl.norririo.galmelia.tripsDomain.request.FavouriteRouteRequest
import pl.norririo.galmelia.tripsRepository.favourite.FavouriteRouteRepository
import pl.norririo.galmelia.tripsRepository.response.FavouriteApiResult
import pl.norririo.galmelia.tripsStructure.favourite.FavouriteStateObservers

class FavouriteModel(
    private val favouriteRouteRepository: FavouriteRouteRepository,
    private val userAccount: UserAccount<User>,
    private val favouriteStateObservers: FavouriteStateObservers,
    lifecycleOwner: LifecycleOwner
): BaseWidgetModel(lifecycleOwner) {

    private val mutableViewStateData = MediatorLiveData<FavouriteViewState>()
    val viewStateData: LiveData<FavouriteViewState> = mutableViewStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<FavouriteViewEffect>>()
    val effectData: LiveData<LifecycledObject<FavouriteViewEffect>> = mutableEffectData

    /**
     * Stays false until loadState runs; while false, getFavouritesState returns UNKNOWN without
     * touching the repository.
     */
    private var canBeAddedToFavourites = false

    private val resultData = MutableLiveData<FavouriteViewResult>()

    /**
     * Overwritten by loadState and read again by the session observer, so a reload after sign-in
     * or sign-out queries the last loaded route.
     */
    var galmeliaRouteId: GalmeliaRouteId? = GalmeliaRouteId(0)

    init {
        // Seeded with a default FavouriteViewState; mapResultToViewState receives the previous
        // state together with each result posted to resultData.
        mutableViewStateData.scanMap(
            FavouriteViewState(),
            resultData,
            ::mapResultToViewState
        )

        // Reload the favourite state whenever the sign-in status changes
        userAccount.userSessionLiveData.observeSkipNull(lifecycleOwner) { userSession ->
            val isUserSigned = userSession.isSignedIn()
            // Null before any state exists, which falls into the else branch.
            val lastState = viewStateData.value?.state

            // Reloads only on a real transition: from NOT_SIGNED_IN once a session is signed in,
            // otherwise once it is signed out. For example, state FAVOURITE plus a signed-out
            // session triggers a reload, while FAVOURITE plus a signed-in session does nothing.
            if (lastState == FavouriteState.NOT_SIGNED_IN) {
                if (isUserSigned) launch(IO) {
                    resultData.postValue(FavouriteViewResult.StateLoaded(getFavouritesState(canBeAddedToFavourites, galmeliaRouteId)))
                }
            } else {
                if (!isUserSigned) launch(IO) {
                    resultData.postValue(FavouriteViewResult.StateLoaded(getFavouritesState(canBeAddedToFavourites, galmeliaRouteId)))
                }
            }
        }
    }

    private fun mapResultToViewState(lastState: FavouriteViewState, result: FavouriteViewResult): FavouriteViewState =
        with(result) { toViewState(lastState) }

    fun loadState(canBeAddedToFavourites: Boolean, galmeliaRouteId: GalmeliaRouteId?) {
        this.galmeliaRouteId = galmeliaRouteId
        this.canBeAddedToFavourites  = canBeAddedToFavourites
        launch(IO) {
            resultData.postValue(
                FavouriteViewResult.StateLoaded(
                    getFavouritesState(
                        canBeAddedToFavourites,
                        galmeliaRouteId
                    )
                )
            )
        }
    }

    fun addTripToFavourites(galmeliaRouteId: GalmeliaRouteId) = updateFavourites(isAdding = true) {
        favouriteRouteRepository.addToFavourites(
            FavouriteRouteRequest(galmeliaRouteId, userAccount.userSession.token)
        )
    }

    fun removeTripFromFavourites(galmeliaRouteId: GalmeliaRouteId) = updateFavourites(isAdding = false) {
        favouriteRouteRepository.removeFromFavourites(
            FavouriteRouteRequest(galmeliaRouteId, userAccount.userSession.token)
        )
    }

    fun userNotSignedIn() {
        mutableEffectData.postEvent(FavouriteViewEffect.UserNotSignedIn)
    }

    private fun updateFavourites(
        isAdding: Boolean,
        apiResponse: suspend () -> FavouriteApiResult
    ) {
        launch(IO) {
            resultData.postValue(FavouriteViewResult.LoadingStarted)
            // postValue keeps only the latest pending value, so without this pause the next post
            // could replace LoadingStarted before the main thread delivers it.
            delay(500)
            try {
                when (val result = apiResponse()) {
                    is FavouriteApiResult.Success -> {
                        // The new state comes from the server's isInFavourites, not from isAdding;
                        // isAdding only chooses which effect is shown.
                        val newState = if (result.isInFavourites) FavouriteState.FAVOURITE else FavouriteState.NOT_FAVOURITE
                        // Runs before the effect and state are posted, so other observers are
                        // notified of the change first.
                        favouriteStateObservers.propagateFavouriteChange()
                        mutableEffectData.postEvent(
                            if (isAdding) FavouriteViewEffect.AddedToFavourites
                            else FavouriteViewEffect.RemovedFromFavourites
                        )
                        resultData.postValue(FavouriteViewResult.StateLoaded(newState))
                    }
                    is FavouriteApiResult.Failure -> {
                        mutableEffectData.postEvent(
                            FavouriteViewEffect.Error(result.requestFailure.noInternetConnection)
                        )
                        // On failure no new FavouriteState is posted, so only loading ends and the
                        // state shown before the request stays.
                        resultData.postValue(FavouriteViewResult.LoadingFinished)
                    }
                }
            } catch (e: Throwable) {
                // A thrown exception carries no connectivity information, so the error is reported
                // with false.
                mutableEffectData.postEvent(FavouriteViewEffect.Error(false))
                resultData.postValue(FavouriteViewResult.LoadingFinished)
            }
        }
    }

    private suspend fun getFavouritesState(
        canBeAddedToFavourites: Boolean,
        galmeliaRouteId: GalmeliaRouteId?
    ): FavouriteState {
        // These two checks come before the token check, so a route that cannot be favourited, or a
        // null id, gives UNKNOWN even for a signed-out user.
        if (!canBeAddedToFavourites) return FavouriteState.UNKNOWN
        if (galmeliaRouteId == null) return FavouriteState.UNKNOWN

        val accessToken = userAccount.userSession.token
        // An empty token maps to NOT_SIGNED_IN without a network call; the session observer
        // depends on this state to detect a later sign-in.
        if (accessToken.isEmpty()) return FavouriteState.NOT_SIGNED_IN

        return try {
            val isInFavourites = favouriteRouteRepository.isTripInFavourites(
                FavouriteRouteRequest(galmeliaRouteId, accessToken)
            )
            FavouriteState.mapToState(isInFavourites)
        } catch (e: Throwable) {
            e.printStackTrace()
            FavouriteState.UNKNOWN
        }
    }
}
