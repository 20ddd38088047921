/*
 * Shows one main-page advertisement, or an error state that hides it. start() emits a loading
 * result and then watches the current user's session. For each session it either reports an error
 * for pro users or fetches ads and loads one ad's image. All results go through viewResult, and
 * the init collector folds each one into viewState.
 */
package pl.norririo.galmelia.ads.presentation.view

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.collections.random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.photoUtilsLibrary.get
import pl.norririo.galmelia.ads.presentation.view.viewData.MainPageAdvertisementViewResult
import pl.norririo.galmelia.ads.presentation.view.viewData.MainPageAdvertisementViewState
import pl.norririo.galmelia.ads.repository.AdsRepository
import pl.norririo.galmelia.ads.repository.model.Advertisement
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MainPageAdvertisementViewModel(
    private val advertisementRepository: AdsRepository,
    private val currentUserStorage: CurrentUserStorage,
    private val application: Application,
) : ViewModel() {
    private val block = LoggingFunctionBlock()

    /**
     * Has no replay, so a result only reaches viewState if the init collector is subscribed when
     * it is emitted.
     */
    private val viewResult = MutableSharedFlow<MainPageAdvertisementViewResult>()

    private val mutableViewState: MutableStateFlow<MainPageAdvertisementViewState> =
        MutableStateFlow(
            MainPageAdvertisementViewState()
        )
    val viewState: StateFlow<MainPageAdvertisementViewState> =
        mutableViewState

    init {
        viewResult.onEach {
            // Each new state is built from the current one, so results act as successive steps,
            // for example LoadingAd followed by AdLoaded.
            it.toViewState(viewState.value).let {
                mutableViewState.emit(it)
            }
        }.launchIn(viewModelScope)
    }

    fun start() {
        block.executeOnce("loadMainPageAdvertisement") {
            viewModelScope.launch {
                viewResult.emit(MainPageAdvertisementViewResult.LoadingAd)
            }
            // Re-evaluated on every session emission, so a switch to pro replaces a shown ad with
            // the error result, and a non-pro emission fetches the ads again.
            currentUserStorage.sessionFlow
                .onEach { session ->
                    if (session.isPro) {
                        viewResult.emit(MainPageAdvertisementViewResult.ErrorWhileLoading)
                    } else {
                        try {
                            onAdsLoaded(advertisementRepository.getAds())
                        } catch (ex: Throwable) {
                            viewResult.emit(MainPageAdvertisementViewResult.ErrorWhileLoading)
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }

    private suspend fun onAdsLoaded(ads: List<Advertisement>) {
        // Checked first because random() throws on an empty list.
        if (ads.isEmpty()) {
            viewResult.emit(MainPageAdvertisementViewResult.ErrorWhileLoading)
        } else {
            val randomAd = ads.random()
            // The image is resolved with the application context, and a null bitmap is reported as
            // an error rather than as an ad without a picture.
            val bitmap = randomAd.image[application]
            if (bitmap != null) {
                viewResult.emit(MainPageAdvertisementViewResult.AdLoaded(bitmap, randomAd.clickAction))
            } else {
                viewResult.emit(MainPageAdvertisementViewResult.ErrorWhileLoading)
            }
        }
    }

}
