/*
 * Feeds offline map filter elements through each registered pipe in turn, every pipe receiving the
 * previous one's output.
 */
package pl.norririo.galmelia.offlinemaps.view.list.filter

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider

class OfflineMapsFilterPipeline {
    /**
     * Keyed by tag, so adding a pipe whose tag already exists replaces it.
     */
    private val pipes: MutableMap<String, OfflineMapsPipe> = hashMapOf()

    fun addPipe(pipe: OfflineMapsPipe) {
        pipes[pipe.tag] = pipe
    }

    fun removePipe(tag: String) {
        pipes.remove(tag)
    }

    suspend fun pass(elements: List<OfflineMapFilterElement>): List<OfflineMapFilterElement> =
        withContext(DispatcherProvider.default) {
            // With no pipes, the input list is returned as is.
            var pipelineResult = elements
            pipes.forEach {
                pipelineResult = it.value.passThrough(pipelineResult)
            }
            pipelineResult
        }
}
