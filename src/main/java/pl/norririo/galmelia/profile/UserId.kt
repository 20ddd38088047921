package pl.norririo.galmelia.profile

import kotlinx.serialization.Serializable

/** The server's id of a user account. */
@Serializable
@JvmInline
value class UserId(val rawValue: Int) {
    fun asInt(): Int = rawValue
    fun asLong(): Long = rawValue.toLong()
}
