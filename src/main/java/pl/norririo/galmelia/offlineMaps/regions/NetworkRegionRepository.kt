/*
 * Reads the server's offline-map regions and, for each tiles package, whether the signed-in user
 * has claimed it or may still claim it. Every failure comes back as an Err holding mapCallError's
 * HttpError rather than as an exception. isClaimedRegion reuses getRegionsStatus for a single
 * package.
 */
package pl.norririo.galmelia.offlineMaps.regions

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.offlineMaps.regionArea.domain.TileId
import pl.norririo.galmelia.offlineMaps.regions.model.ClaimedDTO
import pl.norririo.galmelia.offlineMaps.regions.model.OfflineMapsDTO
import pl.norririo.galmelia.offlineMaps.regions.model.RegionStatus
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError

class NetworkRegionRepository(
    private val client: HttpClient,
    private val currentUserStorage: CurrentUserStorage,
) : RegionRepository {

    override suspend fun getRegions(): Result<OfflineMapsDTO, HttpError> = runCatching {
        client.get(ConstantUrls.serviceUrl("offlineMaps/regions")) { expectSuccess = true }.body<OfflineMapsDTO>()
    }.mapError { it.mapCallError() }

    override suspend fun getRegionsStatus(ids: List<TileId>): Result<RegionsStatus, HttpError> {
        // A signed-out user has no free quota and has claimed nothing.
        if (!currentUserStorage.currentUserSession.isLoggedIn) {
            // One entry per requested id, so RegionsStatus.shouldBeClaimed is false for each of
            // them, and isClaimedRegion finds an entry to read.
            return Ok(RegionsStatus(ids.map { ClaimedDTO(it.id, isClaimed = false, canBeClaimed = false) }))
        }
        return runCatching {
            client.get(ConstantUrls.serviceUrl("offlineMaps/regions/status")) {
                expectSuccess = true
                // The ids go as one comma-separated parameter; for example, [TileId(5), TileId(7)]
                // becomes ids=5,7.
                parameter("ids", ids.joinToString(",") { it.id.toString() })
            }.body<List<ClaimedDTO>>()
        }.mapError { it.mapCallError() }.map(::RegionsStatus)
    }

    override suspend fun isClaimedRegion(tileId: TileId): Result<RegionStatus, HttpError> =
        getRegionsStatus(listOf(tileId)).andThen { status ->
            runCatching {
                // Reads the first entry only; an empty list makes first() throw, which runCatching
                // turns into an Err.
                status.regions.first().let { RegionStatus(it.isClaimed, it.canBeClaimed) }
            }.mapError { it.mapCallError() }
        }
}
