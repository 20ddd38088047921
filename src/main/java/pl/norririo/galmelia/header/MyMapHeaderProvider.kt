/*
 * Gives the rows of the map list, either as a stream or once.
 */
package pl.norririo.galmelia.header

import kotlinx.coroutines.flow.Flow

interface MyMapHeaderProvider {
    fun observeAll(): Flow<List<MyMapHeader>>
    suspend fun getAll(): List<MyMapHeader>
}
