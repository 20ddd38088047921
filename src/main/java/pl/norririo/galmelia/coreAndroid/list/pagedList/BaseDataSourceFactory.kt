package pl.norririo.galmelia.coreAndroid.list.pagedList

import androidx.lifecycle.asFlow
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.library.httpClient.error.HttpError

/** The loading state of a whole paged list, from the states of its pages. */
sealed class PagedListState {
    object Loading : PagedListState()
    object Success : PagedListState()
    class Failure(val error: HttpError) : PagedListState()
}

/**
 * Hands the paging library one [BaseDataSource]; [dataSourceFlow] says whether the list is
 * loading (any page loading), failed (any page failed) or loaded.
 */
class BaseDataSourceFactory<T : Any>(
    private val scope: CoroutineScope,
    private val createDataSource: BaseDataSource<T>,
) : DataSource.Factory<Int, T>() {

    val dataSourceFlow: Flow<PagedListState> = createDataSource.statesFlow.map { pages ->
        val states = pages.map { it.pageState }
        states.firstNotNullOfOrNull { it as? BaseDataSource.PageState.Failure<T> }
            ?.let { PagedListState.Failure(it.error) }
            ?: if (states.any { it is BaseDataSource.PageState.Loading<T> }) PagedListState.Loading
            else PagedListState.Success
    }

    override fun create(): DataSource<Int, T> = createDataSource
}

/** The built paged lists as a flow. */
fun <T : Any> LivePagedListBuilder<Int, T>.buildFlow(): Flow<PagedList<T>> = build().asFlow()
