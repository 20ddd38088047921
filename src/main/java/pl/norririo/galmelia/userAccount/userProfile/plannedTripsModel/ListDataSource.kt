/*
 * Serves a fixed in-memory list to the paging library by cutting sublists out of it, both for the
 * first load and for each later range.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import androidx.paging.PositionalDataSource
import kotlin.math.min

class ListDataSource<T : Any>(private val items: List<T>): PositionalDataSource<T>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<T>,
    ) {
        val pos: Int = params.requestedStartPosition
        // The end is clamped to the list size. For example, with 10 items, start 8 and load size
        // 5, the slice covers positions 8 until 10.
        val endRange = min(pos + params.requestedLoadSize, items.size)
        callback.onResult(items.subList(pos, endRange), pos, items.size)
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<T>,
    ) {
        val endRange = min(params.startPosition + params.loadSize, items.size)
        callback.onResult(items.subList(params.startPosition, endRange))
    }
}
