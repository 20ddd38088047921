/*
 * Joins two stores: reads use the keychain store and fall back to the preferences store when it
 * throws, logging that fallback result with the cause. Writes go to both.
 */
package pl.norririo.library.userAccountLibrary.storage

import pl.norririo.library.userAccountLibrary.UserData
import pl.norririo.library.userAccountLibrary.configuration.UserAccountConfiguration

class DoubleCheckUserStorage<T : UserData>(
    private val keychainStorage: UserStorage<T>,
    private val preferencesStorage: UserStorage<T>,
    private val userAccountConfiguration: UserAccountConfiguration<T>
) : UserStorage<T> {

    override fun getUserAccount(): T? =
        try {
            keychainStorage.getUserAccount()
        } catch (e: Throwable) {
            // A throw from this fallback read is not caught and reaches the caller.
            preferencesStorage.getUserAccount()
                .also { useOnGet -> userAccountConfiguration.logNonFatalGet(useOnGet, e) }
        }

    override fun setUserAccount(value: T?) {
        try {
            keychainStorage.setUserAccount(value)
        } catch (e: Throwable) {
            userAccountConfiguration.logNonFatalSet(value, e)
        } finally {
            // Because this runs in finally, the preferences copy is written even when the keychain
            // write failed, so the fallback holds the latest value.
            preferencesStorage.setUserAccount(value)
        }
    }
}
