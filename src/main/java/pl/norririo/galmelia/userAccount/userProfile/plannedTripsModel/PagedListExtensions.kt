package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import androidx.paging.PagedList
import java.util.concurrent.Executors

fun <T : Any> List<T>.toPagedList(pageSize: Int): PagedList<T> {
    val dataSource = ListDataSource(this)
    val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setEnablePlaceholders(false)
        .build()

    // Each call starts its own single-thread fetch executor. Results are delivered inline on
    // whichever thread finishes the load.
    return PagedList.Builder(dataSource, pagedListConfig)
        .setFetchExecutor(Executors.newSingleThreadExecutor())
        .setNotifyExecutor { runnable -> runnable.run() }
        .build()
}
