package pl.norririo.library.userAccountLibrary

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.userAccountLibrary.storage.UserStorage

/**
 * Koin module of the library: the storage it was given and the account over it.
 */
class UserAccountModule<T : UserData>(private val userStorage: UserStorage<T>) {
    operator fun invoke(): Module = module {
        single<UserStorage<T>> { userStorage }
        single<UserAccount<T>> { CachedPrefUserAccount(userStorage) }
    }
}
