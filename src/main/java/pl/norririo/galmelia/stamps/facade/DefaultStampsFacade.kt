/*
 * Merges the stamp catalogue, the obtained stamps and the stamps queued for sending, all read from
 * local storage, into domain stamp groups, and exposes them as flows or one-off snapshots. The
 * observing flows trigger a single network refresh the first time any of them is collected,
 * guarded by a flag in Settings. Network results only reach callers by being saved into storage,
 * whose flows then emit again. Requesting a stamp either saves the obtained stamp or queues it,
 * and synchronizeStamps later retries the queue.
 */
package pl.norririo.galmelia.stamps.facade

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.russhwolf.settings.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.networking.StampsProvider
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampGroupDTO
import pl.norririo.galmelia.stamps.networking.obtainStamp.ObtainStampService
import pl.norririo.galmelia.stamps.stamp.LightweightStamp
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.stamps.storage.StampsStorage
import pl.norririo.galmelia.stamps.toSend.StampsToSendStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class DefaultStampsFacade(
    private val storage: StampsStorage,
    private val obtainStampService: ObtainStampService,
    private val stampsProvider: StampsProvider,
    private val stampsToSendStorage: StampsToSendStorage,
    private val settings: Settings,
    private val currentUserStorage: CurrentUserStorage,
) : StampsFacade {

    /**
     * Settings key shared by both observing flows; once set, neither flow fetches on start again.
     */
    private val initLoadKey = "stamps_init_load"

    override fun observeLightweightStamps(): Flow<List<LightweightStamp>> {
        // combine emits only after both storage flows have emitted. Stamps present in several
        // groups are kept once, and distinctBy keeps the first occurrence in group order.
        return combine(storage.observeGroups(), storage.observeObtained()) { groups, obtained ->
            groups
                .map(::createFrom)
                .map { group -> group.withObtained(obtained) }
                .flatMap { group -> group.stamps }
                .distinctBy { stamp -> stamp.id }
                .map { LightweightStamp(it.id, it.position, it.radius, it.isAccomplished) }
        }
            .onStart {
                val alreadyLoaded = settings.getBoolean(initLoadKey, false)
                if (!alreadyLoaded) {
                    // The flag is written before fetching, so a failed fetch is not retried on a
                    // later collection.
                    settings.putBoolean(initLoadKey, true)
                    // fetchStamps returns only after both child requests finish, so the first
                    // emission waits for the network.
                    fetchStamps()
                }
            }
    }

    override fun observeStamps(): Flow<Stamps> {
        return combine(
            storage.observeGroups(),
            storage.observeObtained().onStart { emit(emptyList()) },
            stampsToSendStorage.observeStamps(),
        ) { groups, obtained, toSend ->
            Stamps(
                groups = groups
                    .map(::createFrom)
                    .map { group -> group.withObtained(obtained) }
                    .map { group -> group.withObtainedToSend(toSend) }
            )
        }
            .onStart {
                val alreadyLoaded = settings.getBoolean(initLoadKey, false)
                if (!alreadyLoaded) {
                    settings.putBoolean(initLoadKey, true)
                    fetchStamps()
                }
            }
    }

    /**
     * Reads three separate snapshots on the IO dispatcher, so they are not taken atomically.
     */
    override suspend fun getStamps(): Stamps = withContext(Dispatchers.IO) {
        val groups = storage.getGroups()
        val obtained = storage.getObtained()
        val toSend = stampsToSendStorage.getStamps()
        Stamps(
            groups = groups
                .map(::createFrom)
                .map { group -> group.withObtained(obtained) }
                .map { group -> group.withObtainedToSend(toSend) }
        )
    }

    override fun observeStampsToSendSize(): Flow<Int> {
        return stampsToSendStorage.observeStampsSize()
    }

    override fun observeGroup(groupId: StampGroupId): Flow<Stamps.Group> {
        // Emissions where the group is absent are dropped, so the flow stays silent until that id
        // appears.
        return observeStamps().mapNotNull { stamps -> stamps.groups.firstOrNull { it.id == groupId } }
    }

    /**
     * @return Obtained stamp or occurred error
     */
    override suspend fun requestStamp(stampId: StampId, timeZone: TimeZone): Result<ObtainedStampDTO, HttpError> {
        // The same local timestamp is sent now and, on failure, queued, so a later sync reports
        // the original time.
        val now = Clock.System.now().toLocalDateTime(timeZone)
        val result = obtainStampService.requestStamp(stampId, now)

        result.onSuccess { obtainedStamp ->
            storage.saveObtainedStamp(obtainedStamp)
        }
        result.onFailure {
            // Any HttpError queues the stamp; synchronizeStamps retries it later.
            stampsToSendStorage.addStamp(stampId, now)
        }

        return result
    }

    /**
     * The two fetches run concurrently. A failed Result is ignored, leaving storage unchanged, and
     * a thrown exception cancels the sibling fetch.
     */
    override suspend fun fetchStamps(): Unit = coroutineScope {
        launch {
            val result = stampsProvider.fetchAll()
            result.onSuccess { groups -> storage.saveGroups(groups) }
        }
        launch {
            val result = stampsProvider.fetchObtained()
            result.onSuccess { obtained -> storage.saveObtainedStamps(obtained) }
        }
    }

    /**
     * Tries to send the stamps saved for later to the backend
     */
    override suspend fun synchronizeStamps() {
        // Without a valid current user the queue is left untouched.
        if (!currentUserStorage.get().isValid()) return

        val stampsToSend = stampsToSendStorage.getAll()
        // Requests run one after another. A queued entry is deleted only after its obtained stamp
        // is saved, so failures stay queued for the next call.
        stampsToSend.forEach { stampToSend ->
            val result = obtainStampService.requestStamp(stampToSend.id, stampToSend.obtainedAt)

            result.onSuccess { obtainedStamp ->
                storage.saveObtainedStamp(obtainedStamp)
                stampsToSendStorage.deleteStamp(stampToSend.id)
            }
        }
    }

    /**
     * Rebuilds the full Stamps snapshot on each call.
     */
    override suspend fun findStamp(stampId: StampId): Stamp? {
        val stamps = getStamps()
        return stamps.findById(stampId)
    }

    override suspend fun findStampGroupFor(stampId: StampId): Stamps.Group? {
        val stamps = getStamps()
        // If the stamp belongs to several groups, only the first one is returned.
        return stamps.groupsFor(stampId).firstOrNull()
    }

    /**
     * Builds groups with no obtained data; withObtained and withObtainedToSend add it afterwards.
     */
    private fun createFrom(dto: StampGroupDTO) = Stamps.Group(
        id = dto.id,
        name = dto.name,
        description = dto.description,
        picture = dto.icon,
        false,
        stamps = dto.stamps.map(::asStamp)
    )

    /**
     * obtainedDates starts empty and is filled only by the group's withObtained step.
     */
    private fun asStamp(dto: StampDTO) = Stamp(
        id = dto.id,
        name = dto.name,
        obtainedDates = emptyList(),
        description = dto.description,
        position = dto.position,
        radius = dto.radius,
        location = dto.location,
        subtitle = dto.subtitle
    )
}
