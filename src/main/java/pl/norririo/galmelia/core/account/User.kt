package pl.norririo.galmelia.core.account

import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.userAccountLibrary.UserData
import pl.norririo.library.userAccountLibrary.UserSession
import pl.norririo.galmelia.userAccount.account.ProInfo

/**
 * The signed-in account as the app stores it: the session token, the account fields and the PRO
 * info the server gave last (its expiry decides PRO).
 */
@Serializable
data class User(
    val id: Int,
    val login: String,
    val name: String? = null,
    val avatar: String = "",
    override val token: String,
    val premium: ProInfo? = null,
) : UserData {
    override fun toStringRepresentation(): String = Serialization.commonJson.encodeToString(serializer(), this)

    companion object {
        fun fromStringRepresentation(value: String): User = Serialization.commonJson.decodeFromString(serializer(), value)
    }
}

fun <T : UserData> UserSession<T>.isSignedIn(): Boolean = this is UserSession.OnSignedIn<T>
