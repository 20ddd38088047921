/*
 * Joins the map list with per-map states, filters the result through a pipeline and hands it to
 * callbacks. observeFilterElements starts collecting state emissions, and each emission refetches
 * the maps, rebuilds the cache and reruns the pipeline. addPipe and removePipe rerun the pipeline
 * on that cache without refetching, so before the first emission they return an empty list.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapFilterElement
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapsFilterPipeline
import pl.norririo.galmelia.offlineMapsPresentation.view.list.filter.OfflineMapsPipe
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

class OfflineMapListController(
        private val mapRepository: MapRepository,
        private val mapStateRepository: MapStateRepository,
) {

    private val pipeline = OfflineMapsFilterPipeline()
    /**
     * Unfiltered joined elements from the latest emission, written only by createResult.
     */
    private var lastLoadedElements = emptyList<OfflineMapFilterElement>()
    /**
     * Latest pipeline output, updated by pipe changes and by each loaded emission.
     */
    var currentElements: List<OfflineMapFilterElement> = emptyList()
        private set

    suspend fun addPipe(pipe: OfflineMapsPipe): List<OfflineMapFilterElement> {
        pipeline.addPipe(pipe)
        currentElements = pipeline.pass(lastLoadedElements)
        return currentElements
    }

    suspend fun removePipe(tag: String): List<OfflineMapFilterElement> {
        pipeline.removePipe(tag)
        currentElements = pipeline.pass(lastLoadedElements)
        return currentElements
    }

    /**
     * Returns once collection is launched in coroutineScope. Errors from the flow or its onEach
     * step go to the catch operator, while the try block covers failures that happen while the
     * flow is being built.
     */
    suspend fun observeFilterElements(
            coroutineScope: CoroutineScope,
            onSuccess: suspend (List<OfflineMapFilterElement>) -> Unit,
            onError: suspend (Throwable) -> Unit
    ) {
        try {
            mapStateRepository.observeAll()
                    .onEach {
                        loadResults(it, onSuccess, onError)
                    }
                    .catch {
                        onError(it)
                    }
                    .launchIn(coroutineScope)
        } catch (t: Throwable) {
            onError(t)
        }

    }

    private suspend fun loadResults(
            states: List<OfflineMapState>?,
            onSuccess: suspend (List<OfflineMapFilterElement>) -> Unit,
            onError: suspend (Throwable) -> Unit
    ) {
        // A null emission is ignored, which leaves currentElements unchanged.
        if (states == null) return
        try {
            val elements = mapRepository.getMapListElements()
            val results = createResult(elements, states)
            val afterPipeResults = pipeline.pass(results)
            currentElements = afterPipeResults
            onSuccess(afterPipeResults)
        } catch (t: Throwable) {
            onError(t)
        }
    }

    private fun createResult(
            elements: List<OfflineMapListElement>,
            states: List<OfflineMapState>
    ): List<OfflineMapFilterElement> {
        elements.size
        states.size
        lastLoadedElements = elements.mapToFilterElements(states)
        return lastLoadedElements
    }

    /**
     * Pairs each element with the first state whose mapId matches, whatever the order: ids [1, 2]
     * with states [2, 1] pair 1 with 1 and 2 with 2. An element without a state throws at !!, and
     * loadResults passes that to onError.
     */
    private fun List<OfflineMapListElement>.mapToFilterElements(
            states: List<OfflineMapState>
    ): List<OfflineMapFilterElement> {
        return map {
            val state = states.find { state -> state.mapId == it.mapId }
            if (state == null) {
                println("Couldn't find purchase detail for $it")
            }
            OfflineMapFilterElement(it, state!!)
        }
    }
}
