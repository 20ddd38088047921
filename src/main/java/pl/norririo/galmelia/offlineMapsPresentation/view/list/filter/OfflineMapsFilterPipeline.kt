/*
 * Holds at most one pipe per tag and feeds the list through every pipe in turn, each taking the
 * previous output, on the default dispatcher.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OfflineMapsFilterPipeline {
    private var pipes: MutableMap<String, OfflineMapsPipe> = HashMap()

    fun addPipe(pipe: OfflineMapsPipe) {
        pipes[pipe.tag] = pipe
    }

    suspend fun pass(elements: List<OfflineMapFilterElement>) = withContext(Dispatchers.Default) {
        var result = elements
        // Pipes run in HashMap iteration order, not in the order they were added.
        for (pipe in pipes.values) {
            result = pipe.passThrough(result)
        }

        return@withContext result
    }

    fun removePipe(tag: String) {
        pipes.remove(tag)
    }
}
