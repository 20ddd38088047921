package pl.norririo.galmelia.core.location

import kotlinx.coroutines.flow.Flow

import pl.norririo.library.location.model.Location

/**
 * Provides a flow of location updates.
 */
interface PassiveLocationListener {

    /**
     * Location values come only through the returned Flow; nothing here polls.
     */
    fun observeLocation(): Flow<Location>
}
