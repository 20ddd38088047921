package pl.norririo.library.userAccountLibrary.configuration

import pl.norririo.library.userAccountLibrary.UserData

/**
 * The app's side of the library: how a stored user is read back, and where storage failures are
 * reported.
 */
interface UserAccountConfiguration<T : UserData> {
    fun loadFromStringRepresentation(value: String): T?
    fun logNonFatalGet(userOnGet: T?, throwable: Throwable)
    fun logNonFatalSet(userOnSet: T?, throwable: Throwable)
}
