package pl.norririo.galmelia.ads.presentation.view.viewData

import android.graphics.Bitmap

/** Nothing is shown until an ad has loaded; an error (or a PRO user) hides the ad. */
data class MainPageAdvertisementViewState(
    val isLoading: Boolean = false,
    val image: Bitmap? = null,
    val clickAction: String? = null,
)
