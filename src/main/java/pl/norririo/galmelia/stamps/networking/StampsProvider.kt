/*
 * Declares two suspend reads, one for stamp groups and one for obtained stamps, each reporting
 * failure as an HttpError value.
 */
package pl.norririo.galmelia.stamps.networking

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampGroupDTO

internal interface StampsProvider {
    suspend fun fetchAll(): Result<List<StampGroupDTO>, HttpError>
    suspend fun fetchObtained(): Result<List<ObtainedStampDTO>, HttpError>
}
