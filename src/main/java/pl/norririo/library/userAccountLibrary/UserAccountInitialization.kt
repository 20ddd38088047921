/*
 * Builds the user-account stack: an encrypted store and a plain-preferences store joined by
 * DoubleCheckUserStorage, wrapped in a CachedPrefUserAccount that is returned, with a Koin module
 * built from the same storage. If Koin is already running the module is added to it; otherwise
 * Koin is started with it.
 */
package pl.norririo.library.userAccountLibrary

import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import pl.norririo.library.userAccountLibrary.configuration.UserAccountConfiguration
import pl.norririo.library.userAccountLibrary.storage.CachedKeychainUserStorage
import pl.norririo.library.userAccountLibrary.storage.DoubleCheckUserStorage
import pl.norririo.library.userAccountLibrary.storage.PreferencesUserStorage

class UserAccountInitialization<T : UserData>(
    private val userAccountConfiguration: UserAccountConfiguration<T>
) {

    fun initialize(): UserAccount<T> {
        // One storage instance is created here and passed to both the account and the Koin module,
        // so they share its cached state.
        val userStorage = createUserStorage()
        val userAccount = CachedPrefUserAccount(userStorage)
        initializeKoin(userStorage)
        return userAccount
    }

    private fun createUserStorage() =
        DoubleCheckUserStorage(
            keychainStorage = CachedKeychainUserStorage(
                context = UserAccountContentProvider.appContext,
                userAccountConfiguration = userAccountConfiguration
            ),
            preferencesStorage = PreferencesUserStorage(
                context = UserAccountContentProvider.appContext,
                userAccountConfiguration = userAccountConfiguration
            ),
            userAccountConfiguration = userAccountConfiguration
        )

    /**
     * Each call builds a fresh storage, separate from the one used by initialize, and neither
     * creates an account nor registers the module with Koin.
     */
    fun createModule(): Module {
        val userStorage = createUserStorage()
        return UserAccountModule(userStorage).invoke()
    }

    private fun initializeKoin(doubleCheckUserStorage: DoubleCheckUserStorage<T>) {
        val modules = listOf(UserAccountModule(doubleCheckUserStorage).invoke())

        try {
            // Trying to load first lets an app that already started Koin keep its own modules and
            // just add these.
            loadKoinModules(modules)
        } catch (e: IllegalStateException) {
            // Koin has not been started yet, so start it with these modules
            startKoin {
                modules(modules)
            }
        }
    }
}
