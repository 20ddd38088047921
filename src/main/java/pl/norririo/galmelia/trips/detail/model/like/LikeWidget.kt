/*
 * Connects a like/dislike control to its model. The model's view state and one-off events are
 * collected on the lifecycle owner's scope and become view updates and snackbars. Taps on the view
 * go back into model calls. startListening must run first, because it stores the root layout and
 * navigator that every snackbar and navigation action reads; before that, those helpers return
 * without showing anything.
 */
package pl.norririo.galmelia.trips.detail.model.like

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.model.MyRouteType
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeButtonViewEvent
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewState

class LikeWidget(
    private val activity: FragmentActivity,
    private val likeView: LikeView,
    private val model: LikeModel
) {

    /**
     * Snackbars anchor to this view; each snackbar path returns early while it is null.
     */
    private var root: ViewGroup? = null
    private var inAppNavigator: InAppNavigator? = null

    fun startListening(lifecycleOwner: LifecycleOwner, rootLayout: ViewGroup, inAppNavigator: InAppNavigator) {
        root = rootLayout
        this.inAppNavigator = inAppNavigator

        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and starts
            // again when it returns, so the view only renders while visible.
            model.viewState.flowWithLifecycle(lifecycleOwner.lifecycle).collect {
                renderView(it)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            model.viewEvent.flowWithLifecycle(lifecycleOwner.lifecycle).collect {
                renderEvent(it)
            }
        }

        // The control starts as NONE until the first view state arrives; the callback turns taps
        // into model calls.
        likeView.setupView(LikeState.NONE) {
            when (it) {
                LikeButtonViewEvent.UserNotSignedIn -> showSignInSnackbar()
                is LikeButtonViewEvent.LikeStatus -> {
                    when (it.likeState) {
                        LikeState.NONE -> model.clearLikeStatus()
                        LikeState.LIKED -> model.likeRoute()
                        LikeState.DISLIKED -> model.dislikeRoute()
                        // These two states trigger no model call.
                        LikeState.UNKNOWN, LikeState.NOT_SIGNED_IN -> {/* do nothing */
                        }
                    }
                }
            }
        }
    }

    private fun renderEvent(event: LikeViewEvent) {
        when (event) {
            LikeViewEvent.RouteLiked -> {
                // If root is null, renderEvent returns here without showing anything; the Show
                // action opens My Trips filtered to liked routes.
                activity.showSnackBar(
                    view = root ?: return,
                    textRes = R.string.you_liked_this_route,
                    actionText = R.string.show,
                    action = {
                        inAppNavigator?.openMyTrips(
                            appNavigationRequest = AppNavigationRequest(
                                caller = activity
                            ),
                            myRouteType = MyRouteType.Liked
                        )
                    }
                )
            }
            LikeViewEvent.RouteDisliked -> {
                showSnackbar(R.string.msg_you_dont_like_this_route)
            }
            LikeViewEvent.ChoiceRemoved -> {
                showSnackbar(R.string.choice_removed)
            }
            is LikeViewEvent.SendError -> showSnackbar(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        }
    }

    private fun renderView(viewState: LikeViewState) {
        // Loading takes precedence: with isLoading true and likeCount 5, only the spinner shows
        // and the count is ignored.
        if (viewState.isLoading) return showLoading()
        showLikeState(viewState.likeState, viewState.likeCount)
    }

    private fun showLoading() {
        likeView.showLoading()
    }

    private fun showLikeState(likeState: LikeState, likeCount: Int?) {
        // The spinner is hidden before the new state is applied so it does not stay after loading
        // ends.
        likeView.hideLoading()
        likeView.changeState(likeState, likeCount)
    }

    private fun showSnackbar(textRes: Int) {
        activity.showSnackBar(root ?: return, textRes)
    }

    /**
     * The Log in action opens the sign-in screen, or does nothing if no navigator was given.
     */
    private fun showSignInSnackbar() {
        activity.showSnackBar(
            view = root ?: return,
            textRes = R.string.sign_in_to_like_route,
            actionText = R.string.log_in,
            action = {
                inAppNavigator?.openSignInScreen(
                    AppNavigationRequest(caller = activity)
                )
            }
        )
    }
}
