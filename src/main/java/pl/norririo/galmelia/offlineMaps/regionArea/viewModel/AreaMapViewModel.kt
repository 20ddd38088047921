/*
 * Drives the offline-map region screen by combining three streams into one AreaMapViewState:
 * region areas from the repository, the signed-in user's session, and download or extraction
 * progress from AreaSessions. It also turns user actions into results and one-off effects. Results
 * go through emitResult or sendResult and effects through emitEvent or sendEvent, both handled by
 * the StateModel base. Every action finds its region with getRegionArea, which reads
 * regionAreasState from the current state snapshot, so while that is null or holds no match,
 * actions do nothing or report an error. Download, cancel and remove requests go out to
 * AreaSessions or the repository, and their progress returns through observeAreaSessions.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.httpClient.error.toHttpError
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * State model for the area map, parameterised by its view state, result and effect types, and
 * starting from a default AreaMapViewState.
 */
class AreaMapViewModel(
    internal val regionAreasRepository: RegionAreasRepository,
    internal val currentUserStorage: CurrentUserStorage,
    private val areaSessions: AreaSessions,
    private val logger: GalmeliaLogger,
) :
    StateModel<AreaMapViewState, AreaMapViewResult, AreaMapViewEffect>(AreaMapViewState()) {


    internal var initLoadCalled: Boolean = false

    /**
     * Starts the screen: shows loading, then starts the area, user-account and session observers.
     * Each observer collects a long-lived flow, and collect suspends until its flow ends, so each
     * one needs its own launch. Running them one after another in a single coroutine would stall
     * at the first collect. These launches give no ordering between the observers beyond the order
     * in which they are started.
     */
    fun load(regionId: RegionId?) {
        launch {
            emitResult(AreaMapViewResult.ShowLoading)
        }
        launch {
            observeAreas(regionId)
        }
        launch {
            observeUserAccount()
        }
        launch {
            observeAreaSessions()
        }
    }

    /**
     * Asks the repository to refresh its area state and returns the Job, so callers can wait for
     * the reload or cancel it. Updated areas come back through the collector started by load, not
     * through this call.
     */
    fun reload(): Job {
        return launch {
            regionAreasRepository.reloadAreasState()
        }
    }

    /**
     * Collects the repository's area stream into ObserveAreasCollector, passing regionId along.
     * Any throwable from the stream or the collector ends the collection for good. It shows the
     * error screen and records the error, converted to an HTTP error, as a result.
     */
    private suspend fun observeAreas(regionId: RegionId?) {
        try {
            regionAreasRepository.observeAreasState()
                .collect(ObserveAreasCollector(this, regionId))

        } catch (error: Throwable) {
            emitEvent(AreaMapViewEffect.ShowErrorScreen)
            sendResult(AreaMapViewResult.ErrorOccurred(httpError = error.toHttpError()))
        }
    }

    /**
     * Each emission is a map of session results, and every entry is handled on every emission, not
     * just the entry that changed. launchIn returns at once, so the launch wrapping this call in
     * load completes immediately while collection continues in scope.
     */
    private fun observeAreaSessions() {
        areaSessions
            .observeSessions()
            .onEach { downloadingState ->
                downloadingState.values.forEach { sessionResult: AreaSessionsResult ->
                    when (sessionResult) {

                        is AreaSessionsResult.DownloadingStarted -> {
                            // The result is always sent, but the effect below is emitted only if
                            // the region is in the current state. A DownloadableCountry goes into
                            // the effect unchanged, while provinces and one-province countries are
                            // copied with isDownloading set to true.
                            sendResult(AreaMapViewResult.DownloadingStarted(regionId = sessionResult.regionId))

                            getRegionArea(sessionResult.regionId)
                                .let { regionArea ->
                                    when (regionArea) {
                                        is DownloadableRegionArea.DownloadableCountry -> regionArea

                                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                                            regionArea.copy(isDownloading = true)
                                        }

                                        is DownloadableRegionArea.DownloadableProvince -> {
                                            regionArea.copy(isDownloading = true)
                                        }

                                        null -> null
                                    }

                                }
                                ?.let { region: RegionArea ->
                                    emitEvent(AreaMapViewEffect.DownloadingAreaStarted(region))
                                }
                        }

                        is AreaSessionsResult.DownloadingStopped -> {
                            // Mirrors DownloadingStarted: the result is always sent, and provinces
                            // and one-province countries are copied with isDownloading cleared
                            // before DownloadingFinished is emitted. A region missing from the
                            // state gets no effect.
                            sendResult(AreaMapViewResult.DownloadingStopped(regionId = sessionResult.regionId))

                            getRegionArea(sessionResult.regionId)
                                .let { regionArea ->
                                    when (regionArea) {
                                        is DownloadableRegionArea.DownloadableCountry -> regionArea

                                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                                            regionArea.copy(isDownloading = false)
                                        }

                                        is DownloadableRegionArea.DownloadableProvince -> {
                                            regionArea.copy(isDownloading = false)
                                        }

                                        null -> null
                                    }

                                }
                                ?.let { region: RegionArea ->
                                    emitEvent(AreaMapViewEffect.DownloadingFinished(region))
                                }
                        }

                        is AreaSessionsResult.DownloadingCancelled -> {
                            // A cancellation only records a result; no effect and no region lookup
                            // take place.
                            sendResult(
                                AreaMapViewResult.DownloadingCancelled(
                                    regionId = sessionResult.regionId
                                )
                            )
                        }

                        is AreaSessionsResult.ErrorOccurred -> {
                            // A session error shows the error screen and records a
                            // DownloadingError that keeps the session's own HTTP error, without
                            // converting it again.
                            emitEvent(AreaMapViewEffect.ShowErrorScreen)
                            sendResult(
                                AreaMapViewResult.DownloadingError(
                                    regionId = sessionResult.regionId,
                                    httpError = sessionResult.httpError
                                )
                            )
                        }

                        is AreaSessionsResult.ExtractingStarted -> {
                            // Extraction follows download, so the copy clears isDownloading and
                            // sets isExtracting in one step. For example, a province that was
                            // marked as downloading reaches the UI as not downloading and
                            // extracting.
                            sendResult(
                                AreaMapViewResult.ExtractingStarted(
                                    regionId = sessionResult.regionId
                                )
                            )

                            getRegionArea(sessionResult.regionId)
                                .let { regionArea ->
                                    when (regionArea) {
                                        is DownloadableRegionArea.DownloadableCountry -> regionArea

                                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                                            regionArea.copy(isDownloading = false, isExtracting = true)
                                        }

                                        is DownloadableRegionArea.DownloadableProvince -> {
                                            regionArea.copy(isDownloading = false, isExtracting = true)
                                        }

                                        null -> null
                                    }

                                }
                                ?.let { region: RegionArea ->
                                    emitEvent(AreaMapViewEffect.ExtractingAreaStarted(region))
                                }
                        }

                        is AreaSessionsResult.ExtractingStopped -> {
                            // Clears both the downloading and extracting flags on provinces and
                            // one-province countries before emitting ExtractingAreaFinished.
                            // Countries are passed through as they are.
                            sendResult(
                                AreaMapViewResult.ExtractingStopped(
                                    regionId = sessionResult.regionId
                                )
                            )

                            getRegionArea(sessionResult.regionId)
                                .let { regionArea ->
                                    when (regionArea) {
                                        is DownloadableRegionArea.DownloadableCountry -> regionArea

                                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                                            regionArea.copy(isDownloading = false, isExtracting = false)
                                        }

                                        is DownloadableRegionArea.DownloadableProvince -> {
                                            regionArea.copy(isDownloading = false, isExtracting = false)
                                        }

                                        null -> null
                                    }

                                }
                                ?.let { region: RegionArea ->
                                    emitEvent(AreaMapViewEffect.ExtractingAreaFinished(region))
                                }
                        }

                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * Feeds every session update from currentUserStorage into ObserveUserAccountCollector. This
     * suspends for as long as sessionFlow keeps emitting.
     */
    private suspend fun observeUserAccount() {
        currentUserStorage
            .sessionFlow
            .collect(
                ObserveUserAccountCollector(viewModel = this)
            )
    }

    /**
     * Runs on the IO dispatcher. A country is expanded into its areas, and each one is removed in
     * turn; each removal finishes before the next begins, because startRemovingArea suspends. A
     * region that is not in the current state is ignored.
     */
    fun removeArea(regionId: RegionId) {
        launch(DispatcherProvider.IO) {
            getRegionArea(regionId)
                .let { regionArea ->
                    when (regionArea) {
                        is DownloadableRegionArea.DownloadableCountry -> {
                            regionArea
                                .areas.forEach { region ->
                                    startRemovingArea(region)
                                }
                        }

                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                            startRemovingArea(regionArea)
                        }

                        is DownloadableRegionArea.DownloadableProvince -> {
                            startRemovingArea(regionArea)
                        }

                        null -> null
                    }

                }
        }
    }

    /**
     * Works through a fixed sequence: RemovingStarted result, a RemovingAreaStarted effect with
     * isRemoving set, a 100 ms pause, the repository removal, a RemovingAreaFinished effect with
     * isRemoving cleared, a RemovingStopped result, and a final 100 ms pause. If any step throws,
     * the remaining steps are skipped, so a failed removal ends with RemovingError instead of
     * RemovingStopped.
     */
    private suspend fun startRemovingArea(regionArea: RegionArea) {
        try {
            sendResult(AreaMapViewResult.RemovingStarted(regionId = regionArea.id))
            // Plain RegionArea subtypes and DownloadableCountry pass through unchanged; only
            // provinces and one-province countries carry the removing and downloading flags.
            regionArea
                .let { region ->
                    when (region) {
                        is DownloadableRegionArea.DownloadableCountry -> region

                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                            region.copy(
                                isDownloading = false,
                                isRemoving = true
                            )
                        }

                        is DownloadableRegionArea.DownloadableProvince -> {
                            region.copy(
                                isDownloading = false,
                                isRemoving = true
                            )
                        }

                        is RegionArea.Country -> region
                        is RegionArea.OneProvinceCountry -> region
                        is RegionArea.Province -> region
                    }

                }
                .let { region: RegionArea ->
                    emitEvent(AreaMapViewEffect.RemovingAreaStarted(region))
                }

            delay(100)
            regionAreasRepository.removeArea(regionArea = regionArea)

            regionArea
                .let { region ->
                    when (region) {
                        is DownloadableRegionArea.DownloadableCountry -> region

                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                            region.copy(
                                isDownloading = false,
                                isRemoving = false
                            )
                        }

                        is DownloadableRegionArea.DownloadableProvince -> {
                            region.copy(
                                isDownloading = false,
                                isRemoving = false
                            )
                        }

                        is RegionArea.Country -> region
                        is RegionArea.OneProvinceCountry -> region
                        is RegionArea.Province -> region
                    }
                }
                .let { region: RegionArea ->
                    emitEvent(AreaMapViewEffect.RemovingAreaFinished(region))
                }

            sendResult(AreaMapViewResult.RemovingStopped(regionId = regionArea.id))
            delay(100)

        } catch (error: Throwable) {
            // The error is logged under the "VectorTiles" tag before the error result is sent.
            logger.sendError("VectorTiles", error)

            sendResult(
                AreaMapViewResult.RemovingError(
                    regionId = regionArea.id,
                    httpError = error.toHttpError()
                )
            )
        }

    }

    /**
     * Only signed-in users can download; everyone else is sent to the sign-in screen. If user
     * stats are missing, freeDownloadsLeft falls back to 0. In that case only claimed regions or
     * pro users can start a download.
     */
    fun downloadArea(regionId: RegionId) {
        launch {
            if (currentUserStorage.currentUserSession.isLoggedIn) {
                val freeDownloadsLeft =
                    stateFlow
                        .value
                        .regionAreasState
                        ?.userStats
                        ?.freeDownloadsLeft ?: 0

                getRegionArea(regionId)
                    .let { regionArea ->
                        when (regionArea) {
                            is DownloadableRegionArea.DownloadableCountry -> {
                                // Downloading a whole country needs a pro session. A non-pro user
                                // is sent to the join-pro screen, even if free downloads remain.
                                if (!currentUserStorage.currentUserSession.isPro) {
                                    emitEvent(AreaMapViewEffect.ShowJoinProScreen)

                                } else {
                                    // Only areas not yet downloaded are queued. For example, a
                                    // country with 3 areas, 1 of them downloaded, starts 2
                                    // sessions and emits 2 copies marked as downloading. The
                                    // sessions start in a child launch, so the effect is emitted
                                    // without waiting for them. If every area is already
                                    // downloaded, an empty list is still passed on.
                                    regionArea
                                        .areas
                                        .filterNot { it.isDownloaded }
                                        .let {
                                            launch {
                                                startDownloadSessions(it)
                                            }
                                            it.map { it.copy(isDownloading = true) }
                                        }.also { provinces ->
                                            emitEvent(AreaMapViewEffect.DownloadingAreasStarted(provinces))
                                        }
                                }
                            }

                            is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                                // Allowed when any one of three conditions holds. For example, a
                                // region that is not claimed, a non-pro user and freeDownloadsLeft
                                // = 0 give AllFreeMapUsed, while freeDownloadsLeft = 1 starts the
                                // session.
                                if (regionArea.wasClaimed || currentUserStorage.currentUserSession.isPro || freeDownloadsLeft > 0) {
                                    launch {
                                        startDownloadSession(regionArea)
                                    }

                                    emitEvent(
                                        AreaMapViewEffect.DownloadingAreaStarted(
                                            regionArea.copy(
                                                isDownloading = true
                                            )
                                        )
                                    )
                                } else {
                                    emitEvent(AreaMapViewEffect.AllFreeMapUsed)
                                }
                            }

                            is DownloadableRegionArea.DownloadableProvince -> {
                                // The same rule as for a one-province country: a claimed region, a
                                // pro session or at least one free download lets the session
                                // start.
                                if (regionArea.wasClaimed || currentUserStorage.currentUserSession.isPro || freeDownloadsLeft > 0) {
                                    launch {
                                        startDownloadSession(regionArea)
                                    }

                                    emitEvent(
                                        AreaMapViewEffect.DownloadingAreaStarted(
                                            regionArea.copy(
                                                isDownloading = true
                                            )
                                        )
                                    )
                                } else {
                                    emitEvent(AreaMapViewEffect.AllFreeMapUsed)
                                }
                            }

                            // A region that is not in the current state is reported as a download
                            // error, not ignored.
                            null -> emitEvent(AreaMapViewEffect.DownloadingError)
                        }

                    }
            } else {
                emitEvent(AreaMapViewEffect.ShowSignInScreen)
            }
        }
    }

    /**
     * Returns the Job so callers can wait for the cancellation to be sent. For a country, every
     * area ID is cancelled, including areas already downloaded, and the effect carries the country
     * unchanged.
     */
    fun cancelDownloading(regionId: RegionId): Job {
        return launch {
            getRegionArea(regionId)
                .let { regionArea ->
                    when (regionArea) {
                        is DownloadableRegionArea.DownloadableCountry -> {

                            regionArea
                                .areas
                                .map { it.id }
                                .also { regionIds ->
                                    sendResult(AreaMapViewResult.DownloadingListCancelled(regionIds))
                                    areaSessions.cancelDownloadSessions(regionIds = regionIds)
                                    sendEvent(AreaMapViewEffect.DownloadingAreaCancelled(regionArea))
                                }
                        }

                        is DownloadableRegionArea.DownloadableOneProvinceCountry -> {
                            // The result is sent before the session is cancelled, so the state
                            // marks the region as cancelled before any updates the cancellation
                            // itself may trigger.
                            sendResult(AreaMapViewResult.DownloadingCancelled(regionId = regionId))
                            areaSessions.cancelDownloadSession(regionId = regionId)

                            sendEvent(
                                AreaMapViewEffect.DownloadingAreaCancelled(
                                    regionAreaCancelled = regionArea.copy(
                                        isDownloading = false
                                    )
                                )
                            )
                        }


                        is DownloadableRegionArea.DownloadableProvince -> {
                            // Same order as for a one-province country: result, session cancel,
                            // then an effect with a copy whose isDownloading flag is cleared.
                            sendResult(AreaMapViewResult.DownloadingCancelled(regionId = regionId))
                            areaSessions.cancelDownloadSession(regionId = regionId)

                            sendEvent(
                                AreaMapViewEffect.DownloadingAreaCancelled(
                                    regionAreaCancelled = regionArea.copy(
                                        isDownloading = false
                                    )
                                )
                            )
                        }

                        // Nothing is sent for a region that is not in the current state.
                        null -> {

                        }

                    }

                }
        }
    }

    /**
     * Runs synchronously on the caller's thread against the current state. A non-pro user can open
     * only claimed regions; any other case opens the map at the region's bounds. An unknown region
     * does nothing.
     */
    fun onShowMapClicked(regionId: RegionId) {
        getRegionArea(regionId)
            ?.let { regionArea: DownloadableRegionArea ->
                if (!currentUserStorage.currentUserSession.isPro && !regionArea.wasClaimed) {
                    emitEvent(AreaMapViewEffect.ShowJoinProScreen)
                } else {
                    emitEvent(AreaMapViewEffect.OpenRegionMap(regionArea.mapBounds))
                }
            }

    }

    /**
     * Starts sessions for a list of regions; downloadArea uses this for a country's remaining
     * areas.
     */
    internal suspend fun startDownloadSessions(regionAreas: List<RegionArea>) {
        areaSessions.startDownloadSessions(regionAreas)
    }

    /**
     * Starts one session for a province or one-province country requested through downloadArea.
     */
    internal suspend fun startDownloadSession(
        regionArea: RegionArea,
    ) {
        areaSessions.startDownloadSession(regionArea)
    }


    /**
     * Resolves an ID against the latest state snapshot, and regionType decides where to look.
     * Countries are matched at the top level. Provinces are matched only inside the areas of
     * DownloadableCountry entries, so entries of other types are skipped. The result is null when
     * regionAreasState is null or nothing matches.
     */
    fun getRegionArea(regionId: RegionId): DownloadableRegionArea? {
        return when (regionId.regionType) {
            RegionType.Country -> {
                stateFlow
                    .value
                    .regionAreasState
                    ?.countries
                    ?.firstOrNull { it.id == regionId }
            }

            RegionType.Province -> {
                stateFlow
                    .value
                    .regionAreasState
                    ?.countries
                    ?.filterIsInstance<DownloadableRegionArea.DownloadableCountry>()
                    ?.flatMap { it.areas }
                    ?.firstOrNull { it.id == regionId }
            }
        }
    }

    /**
     * The three checks below each test the current view state for one distinct CurrentViewState
     * subtype; at most one of them can be true at a time.
     */
    fun isCountrySelected(): Boolean {
        return stateFlow
            .value
            .currentViewState is CurrentViewState.CountryRegions
    }

    fun isRegionCountrySelected(): Boolean {
        return stateFlow
            .value
            .currentViewState is CurrentViewState.OneRegionCountry
    }

    fun isRegionSelected(): Boolean {
        return stateFlow
            .value
            .currentViewState is CurrentViewState.Region
    }

    /**
     * Sends SelectRegions to leave the selected country.
     */
    fun unselectCountry(): Job {
        return launch {
            sendResult(AreaMapViewResult.SelectRegions)
        }
    }

    /**
     * Acts only when a Region view is showing. It finds the country whose hasRegion matches the
     * selected region and reselects that country, so the view moves up one level. If there is no
     * region selection or no parent country is found, nothing is sent.
     */
    fun unselectRegion(): Job {
        return launch {
            (stateFlow.value.currentViewState as? CurrentViewState.Region)
                ?.selectedRegionArea
                ?.id
                ?.let { regionId ->
                    stateFlow
                        .value
                        .regionAreasState
                        ?.countries
                        ?.filterIsInstance<DownloadableRegionArea.DownloadableCountry>()
                        ?.firstOrNull { country -> country.hasRegion(regionId) }
                        ?.id
                }?.let {
                    sendResult(AreaMapViewResult.SelectSubregion(id = it))
                }
        }
    }

    /**
     * Selects the area and then requests its info panel, in that order within one coroutine, so
     * the selection result is sent before the info effect.
     */
    fun selectArea(id: RegionId): Job {
        return launch {
            sendResult(AreaMapViewResult.SelectSubregion(id = id))
            sendEvent(AreaMapViewEffect.ShowAreaInfo(id))
        }
    }
}
