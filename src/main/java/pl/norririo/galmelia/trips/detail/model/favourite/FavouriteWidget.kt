/*
 * Binds a favourite toggle view to a FavouriteModel. startListening stores the root layout and
 * navigator, then sends each view state from the model to renderViewState and each effect to
 * resolveViewEffect. View states set the loading indicator, the heart icon, the label and the
 * click action. Effects show snackbars anchored on the stored root. startListening must run before
 * any effect arrives: until then root is null and every snackbar is silently dropped.
 */
package pl.norririo.galmelia.trips.detail.model.favourite

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorResource
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState.FAVOURITE
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState.NOT_FAVOURITE
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState.NOT_SIGNED_IN
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteState.UNKNOWN
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteViewEffect
import pl.norririo.galmelia.trips.detail.model.favourite.viewData.FavouriteViewState

class FavouriteWidget(
    private val activity: FragmentActivity,
    private val favouriteView: View,
    private val model: FavouriteModel
) {

    /**
     * Stays null until startListening runs. While it is null, showSnackbar and showSignInSnackbar
     * do nothing because of their ?.let.
     */
    private var root: ViewGroup? = null
    /**
     * While this is null, tapping the sign-in snackbar's action does nothing.
     */
    private var inAppNavigator: InAppNavigator? = null

    fun startListening(
        lifecycleOwner: LifecycleOwner,
        rootLayout: ConstraintLayout,
        inAppNavigator: InAppNavigator
    ) {
        root = rootLayout
        this.inAppNavigator = inAppNavigator

        // Both observations are bound to lifecycleOwner. Each view state arrives through
        // observeSkipNull and each effect through observeEvent.
        model.viewStateData.observeSkipNull(lifecycleOwner, this::renderViewState)
        model.effectData.observeEvent(lifecycleOwner, this::resolveViewEffect)
    }

    internal fun resolveViewEffect(viewEffect: FavouriteViewEffect) {
        when (viewEffect) {
            FavouriteViewEffect.AddedToFavourites -> showAddedMessage()
            FavouriteViewEffect.RemovedFromFavourites -> showRemovedMessage()
            // Unlike the other effects, this snackbar adds a log-in action that opens the sign-in
            // screen.
            FavouriteViewEffect.UserNotSignedIn -> showSignInSnackbar(activity.getString(R.string.sign_in_to_add_favourite_route))
            is FavouriteViewEffect.Error -> showErrorMessage(viewEffect.noInternet)
            else -> {}
        }
    }

    /**
     * noInternet set to true picks the no-connection text. Any other error falls back to the
     * generic unknown-error text.
     */
    private fun showErrorMessage(noInternetConnection: Boolean) {
        val message = if (noInternetConnection) {
            activity.getString(R.string.no_internet_connection)
        } else {
            activity.getString(R.string.error_unknown)
        }
        showSnackbar(message)
    }

    private fun showRemovedMessage() {
        showSnackbar(activity.getString(R.string.removed_from_favorites))
    }

    private fun showAddedMessage() {
        showSnackbar(activity.getString(R.string.added_to_favorites))
    }

    private fun showSnackbar(message: String) {
        // Every plain message uses the same long-duration snackbar on the root layout.
        root?.let { rootView -> Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show() }
    }

    private fun showSignInSnackbar(message: String) {
        root?.let { rootView ->
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.log_in) {
                    // The navigation request is built from the activity that owns this widget.
                    inAppNavigator?.let { it.openSignInScreen(AppNavigationRequest(activity)) }
                }
                .setActionTextColor(activity.loadColorAttr(R.attr.colorSecondary))
                .show()
        }
    }

    internal fun renderViewState(favouriteViewState: FavouriteViewState) {
        // The loading toggle runs before renderState, so the icon's image and tint are updated
        // even while the progress bar hides it.
        if (favouriteViewState.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        renderState(favouriteViewState.state)

        // The click listener is set again on every render, so a tap always acts on the latest
        // state. For UNKNOWN or any other state no listener is set here, so one from an earlier
        // render is not cleared.
        when (favouriteViewState.state) {
            // If galmeliaRouteId is null the tap does nothing, because the call only runs through
            // let.
            NOT_FAVOURITE -> favouriteView.onClick { model.galmeliaRouteId?.let(model::addTripToFavourites) }
            FAVOURITE -> favouriteView.onClick { model.galmeliaRouteId?.let(model::removeTripFromFavourites) }
            // A tap while signed out only notifies the model and adds or removes nothing.
            NOT_SIGNED_IN -> favouriteView.onClick { model.userNotSignedIn() }
            else -> {}
        }
    }

    /**
     * Also shows the widget again after an earlier UNKNOWN state hid it.
     */
    private fun renderState(favouriteState: FavouriteState) {
        when (favouriteState) {
            // Filled heart tinted with the theme's colorSecondary attribute, with a label that
            // offers removal.
            FAVOURITE -> {
                favouriteView.showView()
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img)
                    .setImageResource(R.drawable.ic_heart_filled)
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img).setTintColorAttrResource(R.attr.colorSecondary)
                favouriteView.findViewById<TextView>(R.id.add_to_favourite_text).text = activity.getString(R.string.remove_from_favorites)
            }
            // NOT_FAVOURITE and NOT_SIGNED_IN look identical: an outlined heart tinted
            // lightTextColor with the add label. They differ only in the click action chosen in
            // renderViewState.
            NOT_FAVOURITE -> {
                favouriteView.showView()
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img)
                    .setImageResource(R.drawable.ic_heart_outlined)
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img).setTintColorResource(R.color.lightTextColor)
                favouriteView.findViewById<TextView>(R.id.add_to_favourite_text).text = activity.getString(R.string.add_to_favorites)
            }
            NOT_SIGNED_IN -> {
                favouriteView.showView()
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img)
                    .setImageResource(R.drawable.ic_heart_outlined)
                favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img).setTintColorResource(R.color.lightTextColor)
                favouriteView.findViewById<TextView>(R.id.add_to_favourite_text).text = activity.getString(R.string.add_to_favorites)
            }
            // Hides the whole widget, including the progress bar.
            UNKNOWN -> {
                favouriteView.hideView()
            }
            else -> {}
        }
    }

    /**
     * Swaps the heart icon for the progress bar. hideLoading reverses the swap, and each call
     * looks the views up again by id.
     */
    private fun showLoading() {
        favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img).hideView()
        favouriteView.findViewById<ProgressBar>(R.id.add_to_favourite_progress).showView()
    }

    private fun hideLoading() {
        favouriteView.findViewById<ImageView>(R.id.add_to_favourite_img).showView()
        favouriteView.findViewById<ProgressBar>(R.id.add_to_favourite_progress).hideView()
    }

}
