/*
 * Models stamp groups and merges in obtained dates, from either a server DTO list or a list of
 * stamps to send, always returning new copies instead of mutating. Stamps builds its flattened
 * lists and Stats once, at construction, so withObtained rebuilds the whole object to refresh
 * them. Group recomputes its completion values on every read.
 */
package pl.norririo.galmelia.stamps

import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.core.photo.Photo
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.stamps.toSend.StampToSend

data class Stamps(
    val groups: List<Group>,
) {

    /**
     * A stamp listed in several groups is counted once per group here and in allStamps, so Stats
     * counts group memberships, not distinct stamps.
     */
    private val allObtainedStamps = groups.flatMap { it.obtainedStamps }
    private val allStamps = groups.flatMap { it.stamps }

    val stats = Stats(
        totalStamps = allStamps.size,
        completedStamps = allObtainedStamps.size
    )

    fun withObtained(
        obtainedStamps: List<ObtainedStampDTO>
    ): Stamps {
        return Stamps(
            groups = groups.map { it.withObtained(obtainedStamps) }
        )
    }

    fun groupsFor(stampId: StampId): List<Group> {
        return groups.filter { group -> group.stamps.any { stamp -> stamp.id == stampId } }
    }

    fun findById(id: StampId): Stamp? {
        return groups.flatMap { it.stamps }.firstOrNull { it.id == id }
    }

    data class Group(
        val id: StampGroupId,
        val name: String,
        val description: String,
        val picture: Photo.Url,
        val finished: Boolean,
        val stamps: List<Stamp>
    ) {

        fun withObtained(
            obtainedStamps: List<ObtainedStampDTO>
        ): Group {
            // If two DTOs share a stampId, the later one wins. Stamps with no DTO get an empty
            // date list, which clears any dates they had before.
            val ids = obtainedStamps.associateBy { it.stampId }
            return copy(
                stamps = this.stamps.map { stamp ->
                    stamp.copy(obtainedDates = ids[stamp.id]?.obtainedAt.orEmpty())
                }
            )
        }

        fun withObtainedToSend(
            stampsToSend: List<StampToSend>
        ): Group {
            val ids = stampsToSend.associateBy { it.id }
            return copy(
                stamps = this.stamps.map { stamp ->
                    stamp.copy(
                        obtainedDates = (stamp.obtainedDates + ids[stamp.id]?.obtainedAt).filterNotNull(),
                    )
                }
            )
        }

        val obtainedStamps get() = stamps.filter { it.isAccomplished }
        val completionPercentage: Double
            get() = if (stamps.isEmpty()) 0.0 else (obtainedStamps.size.toDouble() / stamps.size) * 100.0
        val latestObtainedDate: LocalDateTime?
            get() = obtainedStamps.maxByOrNull { it.latestObtainedDate }?.latestObtainedDate

        companion object
    }

    class Stats(
        val totalStamps: Int,
        val completedStamps: Int
    ) {
        val stampsToGain = totalStamps - completedStamps
        val completionPercentage: Double
            get() = if (totalStamps == 0) 0.0 else (completedStamps.toDouble() / totalStamps) * 100.0
    }
}
