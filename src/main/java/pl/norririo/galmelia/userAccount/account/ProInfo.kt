/*
 * Premium status decoded from snake_case JSON. It turns a seconds-based expiry timestamp into an
 * Instant and counts as expired if either the server flag is set or the clock has passed that
 * time. It is encoded and decoded through the shared commonJson instance.
 */
package pl.norririo.galmelia.userAccount.account

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.Serialization
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Serializable
data class ProInfo(
    @SerialName("is_expired")
    @get:JvmName("isExpiredFlag")
    val isExpired: Boolean,
    @SerialName("expiration_timestamp")
    val expirationTimestamp: Long,
) {
    /**
     * The timestamp is in seconds, so 1700000000 becomes 1700000000000 ms. The value is recomputed
     * on every access.
     */
    val expirationDate: Instant
        get() = Instant.fromEpochMilliseconds(expirationTimestamp.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)

    /**
     * Expired when the server says so or when its expiry time has passed.
     */
    fun isExpired(now: Instant = Clock.System.now()): Boolean = isExpired || expirationDate <= now

    fun toJson(): String = Serialization.commonJson.encodeToString(serializer(), this)

    companion object {
        // Decodes with the same commonJson configuration that toJson encodes with.
        fun fromJson(jsonString: String): ProInfo = Serialization.commonJson.decodeFromString(serializer(), jsonString)
    }
}
