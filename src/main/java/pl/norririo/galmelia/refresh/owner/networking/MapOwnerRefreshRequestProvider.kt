/*
 * Supplies the body for a map-owner refresh request and may suspend while building it.
 */
package pl.norririo.galmelia.refresh.owner.networking

import pl.norririo.galmelia.refresh.owner.dto.MapOwnerRefreshRequestDTO

interface MapOwnerRefreshRequestProvider {
    suspend fun getMapOwnerRefreshRequest(): MapOwnerRefreshRequestDTO
}
