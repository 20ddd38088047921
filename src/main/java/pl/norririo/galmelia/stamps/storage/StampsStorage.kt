/*
 * Defines local stamp storage: saves and reads of stamp groups and obtained stamps, plus a Flow
 * observer for each.
 */
package pl.norririo.galmelia.stamps.storage

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampGroupDTO

interface StampsStorage {
    suspend fun saveGroups(stampGroups: List<StampGroupDTO>)
    suspend fun saveObtainedStamps(obtained: List<ObtainedStampDTO>)
    suspend fun removeObtainedStamps()

    suspend fun saveObtainedStamp(stamp: ObtainedStampDTO)
    /**
     * Observers emit updates as a Flow, while the get methods return one snapshot.
     */
    fun observeObtained(): Flow<List<ObtainedStampDTO>>
    suspend fun getObtained(): List<ObtainedStampDTO>
    fun observeGroups(): Flow<List<StampGroupDTO>>
    suspend fun getGroups(): List<StampGroupDTO>
}
