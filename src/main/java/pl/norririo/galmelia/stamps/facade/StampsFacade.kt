/*
 * Declares the stamp operations the app uses. They request a single stamp over HTTP for a given
 * time zone, fetch and synchronize the stamp collection, and look up stamps or groups, where a
 * lookup may yield null. Flows observe all stamps, a single group, lightweight stamps and the
 * count of stamps still to send.
 */
package pl.norririo.galmelia.stamps.facade

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.LightweightStamp
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.stamps.stamp.StampId

interface StampsFacade {
    suspend fun requestStamp(stampId: StampId, timeZone: TimeZone): Result<ObtainedStampDTO, HttpError>
    suspend fun getStamps(): Stamps
    suspend fun fetchStamps()
    suspend fun synchronizeStamps()

    suspend fun findStampGroupFor(stampId: StampId): Stamps.Group?
    fun observeGroup(groupId: StampGroupId): Flow<Stamps.Group>

    suspend fun findStamp(stampId: StampId): Stamp?
    fun observeStamps(): Flow<Stamps>
    fun observeLightweightStamps(): Flow<List<LightweightStamp>>
    fun observeStampsToSendSize(): Flow<Int>

}
