/*
 * The results that drive the home ad's state, each turning the previous state into the next.
 */
package pl.norririo.galmelia.ads.presentation.view.viewData

import android.graphics.Bitmap
import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class MainPageAdvertisementViewResult : ViewResult<MainPageAdvertisementViewState> {

    /**
     * Keeps any image already shown and only sets the loading flag.
     */
    object LoadingAd : MainPageAdvertisementViewResult() {
        override fun toViewState(previousState: MainPageAdvertisementViewState) =
            previousState.copy(isLoading = true)
    }

    /**
     * Resets to the default state, which hides the ad.
     */
    object ErrorWhileLoading : MainPageAdvertisementViewResult() {
        override fun toViewState(previousState: MainPageAdvertisementViewState) =
            MainPageAdvertisementViewState()
    }

    /**
     * Replaces the whole state, which also clears the loading flag.
     */
    class AdLoaded(private val image: Bitmap, private val clickAction: String) : MainPageAdvertisementViewResult() {
        override fun toViewState(previousState: MainPageAdvertisementViewState) =
            MainPageAdvertisementViewState(isLoading = false, image = image, clickAction = clickAction)
    }
}
