/*
 * Models a serializable user account record whose join time is decoded by InstantSecondsSerializer
 * and whose pro status is derived from the premium info.
 */
package pl.norririo.galmelia.coreAndroid.userAccount.networking

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.serializer.InstantSecondsSerializer
import pl.norririo.galmelia.userAccount.account.ProInfo

@Serializable
data class AccountInfo(
    val id: Int,
    val name: String? = null,
    val login: String,
    val email: String,
    val rank: Int,
    val score: Int,
    val unread_notifications: Int,
    val premium: ProInfo?,
    @Serializable(InstantSecondsSerializer::class)
    val joined_at: Instant? = null,
) {
    /**
     * A null premium makes the comparison null == false, so isPro is false; only a present premium
     * whose isExpired returns false gives true.
     */
    val isPro: Boolean
        get() = premium?.isExpired() == false
}
