/*
 * Turns a plain list into a PagedList backed by ListDataSource, loaded in pages of the given size.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import android.os.Handler
import android.os.Looper
import androidx.paging.PagedList
import java.util.concurrent.Executors

private val fetchExecutor = Executors.newSingleThreadExecutor()
private val mainHandler = Handler(Looper.getMainLooper())

fun <T : Any> List<T>.toPagedList(pageSize: Int): PagedList<T> {
    val dataSource = ListDataSource(this)
    val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setEnablePlaceholders(false)
        .build()

    // All calls share one single-thread fetch executor. Results are delivered on the
    // main thread.
    return PagedList.Builder(dataSource, pagedListConfig)
        .setFetchExecutor(fetchExecutor)
        .setNotifyExecutor { runnable -> mainHandler.post(runnable) }
        .build()
}
