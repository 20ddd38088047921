package pl.norririo.galmelia.userMap.search

import kotlinx.coroutines.Job
import pl.norririo.galmelia.tripsDomain.request.RouteRequest

/** A running trip query and its request, so a query cancelled by opening the search can run again. */
internal class QueryJob(val request: RouteRequest, private val job: Job) {

    var wasCancelled = false
        private set

    fun cancel() {
        wasCancelled = true
        job.cancel()
    }
}
