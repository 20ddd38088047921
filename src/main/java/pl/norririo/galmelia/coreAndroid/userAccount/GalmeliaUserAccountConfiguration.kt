package pl.norririo.galmelia.coreAndroid.userAccount

import pl.norririo.library.userAccountLibrary.configuration.UserAccountConfiguration
import pl.norririo.galmelia.core.account.User
import android.util.Log

/**
 * How the app's user is stored by the account library: as JSON; storage failures go to the
 * log.
 */
object GalmeliaUserAccountConfiguration : UserAccountConfiguration<User> {
    override fun loadFromStringRepresentation(value: String): User = User.fromStringRepresentation(value)

    override fun logNonFatalGet(userOnGet: User?, throwable: Throwable) {
        Log.w("UserAccount", "Could not read the user (fallback found one: ${userOnGet != null})", throwable)
    }

    override fun logNonFatalSet(userOnSet: User?, throwable: Throwable) {
        Log.w("UserAccount", "Could not store the user (signed in: ${userOnSet != null})", throwable)
    }
}
