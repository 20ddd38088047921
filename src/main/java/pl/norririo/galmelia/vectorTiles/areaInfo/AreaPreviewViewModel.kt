/*
 * Holds the state of one region's preview screen and keeps it current from three sources: the
 * region area repository, the user session and any download session for that region. Every input,
 * whether from those sources or from the screen's own calls, is wrapped as an AreaInfoViewResult
 * and emitted into one shared flow. A single collector folds each result into the previous
 * AreaInfoViewState with toViewState and publishes it through stateFlow, so the state changes in
 * one place, in the order results arrive. Repository updates only refresh an area that setArea has
 * already loaded.
 */
package pl.norririo.galmelia.vectorTiles.areaInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadListener
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadSessions
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class AreaPreviewViewModel(
    private val regionAreasRepository: RegionAreasRepository,
    private val downloadedSessions: VectorTilesDownloadSessions,
    currentUserStorage: CurrentUserStorage,
) : ViewModel() {

    /**
     * Has no replay and no buffer, so a result emitted while nothing collects is dropped, and each
     * emit suspends until the collector has taken the value.
     */
    private val mutableResultFlow = MutableSharedFlow<AreaInfoViewResult>()
    private val mutableStateFlow = MutableStateFlow(AreaInfoViewState())
    val stateFlow: StateFlow<AreaInfoViewState> = mutableStateFlow

    private val mutableViewEvent = EventFlow<AreaInfoEvent>()
    val viewEvent: Flow<AreaInfoEvent> = mutableViewEvent.asFlow()

    init {
        // The reducer applies each result to the current state and stores the outcome; this is the
        // only place mutableStateFlow is written.
        viewModelScope.launch {
            mutableResultFlow.collect { result ->
                mutableStateFlow.emit(
                    result.toViewState(stateFlow.value)
                )
            }
        }

        viewModelScope.launch {
            regionAreasRepository.observeAreasState()
                .collect { result ->
                    if (result is Ok) {
                        // Candidates are the provinces of each multi-province Country plus the
                        // OneProvinceCountry entries; Country entries themselves are never
                        // matched.
                        val areas = result.value.regionAreas
                            .filterIsInstance<RegionArea.Country>()
                            .flatMap { it.provinces } +
                            result.value.regionAreas
                                .filterIsInstance<RegionArea.OneProvinceCountry>()
                        // Refreshes only when an area is already shown, and searches provinces
                        // of Country entries and OneProvinceCountry entries.
                        stateFlow.value.area?.id?.let { id ->
                            areas.firstOrNull { it.id == id }?.also {
                                // Emits from a child coroutine, so the repository collection is
                                // not held up while the result is delivered.
                                launch {
                                    // Missing user stats count as zero free downloads, here and in
                                    // setArea.
                                    mutableResultFlow.emit(
                                        AreaInfoViewResult.ReloadArea(
                                            it,
                                            result.value.userStats?.freeDownloadsLeft ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            // Each session update becomes a pair of flags: signed in and pro.
            currentUserStorage.sessionFlow.collect { session ->
                mutableResultFlow.emit(
                    AreaInfoViewResult.SetSignedIn(session.isLoggedIn(), session.isPro())
                )
            }
        }
    }

    /**
     * Looks the region up in a one-time repository snapshot and emits OnAreaLoaded or
     * ErrorOccurred. It then attaches to any running download for that region.
     */
    fun setArea(regionId: RegionId) {
        viewModelScope.launch {
            val areasResult = regionAreasRepository.getAreasState()
            if (areasResult is Ok) {
                val areas = areasResult.value.regionAreas
                // A Country id is matched only against OneProvinceCountry entries, and a Province
                // id only against provinces of Country entries. For example, the id of a Country
                // with several provinces matches nothing, so no result is emitted.
                when (regionId.regionType) {
                    RegionType.Country -> {
                        areas
                            .filterIsInstance<RegionArea.OneProvinceCountry>()
                            .firstOrNull { it.id == regionId }
                    }

                    RegionType.Province -> {
                        areas.filterIsInstance<RegionArea.Country>()
                            .flatMap { it.provinces }
                            .firstOrNull { it.id == regionId }
                    }
                }?.also {
                    mutableResultFlow.emit(
                        AreaInfoViewResult.OnAreaLoaded(
                            it,
                            areasResult.value.userStats?.freeDownloadsLeft ?: 0
                        )
                    )
                }
            }
            if (areasResult is Err) {
                mutableResultFlow.emit(
                    AreaInfoViewResult.ErrorOccurred(areasResult.error)
                )
            }
            // Runs whether the lookup succeeded, failed or found nothing, so a download already in
            // progress for this region still reports to the screen.
            initDownloadListener(regionId)
        }
    }

    fun resetArea() {
        viewModelScope.launch {
            mutableResultFlow.emit(AreaInfoViewResult.ResetArea)
        }
    }

    /**
     * Only attaches the listener; the session itself reports preparing and progress, so no result
     * is emitted here.
     */
    fun downloadingStarted(regionId: RegionId) {
        initDownloadListener(regionId)
    }

    /**
     * This method and the three after it let the screen report steps it drives itself. They share
     * result types with the download listener, so both paths update the state the same way.
     */
    fun removingStarted(regionId: RegionId) {
        viewModelScope.launch {
            mutableResultFlow.emit(AreaInfoViewResult.RemovingStarted(regionId))
        }
    }

    fun removingFinished(regionId: RegionId) {
        viewModelScope.launch {
            mutableResultFlow.emit(AreaInfoViewResult.RemovingFinished(regionId))
        }
    }

    fun extractingFinished(regionId: RegionId) {
        viewModelScope.launch {
            mutableResultFlow.emit(AreaInfoViewResult.ExtractingFinished(regionId))
        }
    }

    fun downloadingFinished(regionId: RegionId) {
        viewModelScope.launch {
            mutableResultFlow.emit(AreaInfoViewResult.DownloadingFinished(regionId))
        }
    }

    /**
     * Does nothing when downloadedSessions has no session for the region. Callbacks may arrive
     * outside a coroutine, so each one launches a coroutine in viewModelScope to emit. Once that
     * scope is cancelled, later callbacks emit nothing.
     */
    private fun initDownloadListener(regionId: RegionId) {
        downloadedSessions.findSession(regionId)?.also { session ->
            session.addListener(object : VectorTilesDownloadListener {
                // Preparing is shown as a started download at progress 0, the same result that
                // onProgressChanged sends with real values.
                override fun onPreparing() {
                    viewModelScope.launch {
                        mutableResultFlow.emit(
                            AreaInfoViewResult.DownloadingStarted(regionId, 0)
                        )
                    }
                }

                override fun onDownloadFinished(regionDownloadResult: RegionDownloadResult) {
                    viewModelScope.launch {
                        mutableResultFlow.emit(AreaInfoViewResult.DownloadingFinished(regionId))
                    }
                }

                override fun onExtractFinished(regionDownloadResult: RegionDownloadResult) {
                    viewModelScope.launch {
                        mutableResultFlow.emit(AreaInfoViewResult.ExtractingFinished(regionId))
                    }
                }

                // The error may be null and is passed on unchanged; setArea emits the same result
                // for a failed lookup.
                override fun onError(httpError: HttpError?) {
                    viewModelScope.launch {
                        mutableResultFlow.emit(AreaInfoViewResult.ErrorOccurred(httpError))
                    }
                }

                override fun onCancelled() {
                    viewModelScope.launch {
                        mutableResultFlow.emit(AreaInfoViewResult.DownloadingCancelled(regionId))
                    }
                }

                override fun onProgressChanged(progress: Int) {
                    viewModelScope.launch {
                        mutableResultFlow.emit(
                            AreaInfoViewResult.DownloadingStarted(regionId, progress)
                        )
                    }
                }
            })
        }
    }
}
