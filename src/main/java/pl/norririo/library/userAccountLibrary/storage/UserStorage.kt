/*
 * Loads and saves the one stored user; null stands for no user.
 */
package pl.norririo.library.userAccountLibrary.storage

import pl.norririo.library.userAccountLibrary.UserData

interface UserStorage<T : UserData> {
    fun getUserAccount(): T?
    fun setUserAccount(value: T?)
}
