/*
 * Contract for asking the backend to grant a stamp at a given local time, yielding either the
 * obtained stamp or an HttpError.
 */
package pl.norririo.galmelia.stamps.networking.obtainStamp

import com.github.michaelbull.result.Result
import kotlinx.datetime.LocalDateTime
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.StampId

internal interface ObtainStampService {

    suspend fun requestStamp(
        stampId: StampId,
        localDateTime: LocalDateTime
    ): Result<ObtainedStampDTO, HttpError>
}
