/*
 * Checks that DoubleCheckUserStorage, which pairs a keychain-backed CachedKeychainUserStorage with
 * PreferencesUserStorage, still answers correctly after the fake key store loses its keys.
 * FakeAndroidKeyStore.install() runs before any storage is built, and clearing
 * FakeAndroidKeyStore.keys is what leaves the keychain unreadable.
 */
package pl.norririo.library.userAccountLibrary.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.coreAndroid.userAccount.GalmeliaUserAccountConfiguration
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CachedKeychainUserStorageTest {

    @Test
    fun aKeychainThatLostItsKeyFallsBackToThePlainPreferences() {
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        val preferences = PreferencesUserStorage(context, GalmeliaUserAccountConfiguration)
        // Each call builds a new storage, so the read after the clear cannot come from anything
        // the first instance held in memory. Only the preferences object is shared between calls.
        fun storage() = DoubleCheckUserStorage(CachedKeychainUserStorage(context, GalmeliaUserAccountConfiguration), preferences, GalmeliaUserAccountConfiguration)
        storage().setUserAccount(User(id = 7, login = "anna", token = "token-1"))

        FakeAndroidKeyStore.keys.clear()
        assertEquals("token-1", storage().getUserAccount()?.token)
    }

    @Test
    fun signingOutWhenTheKeychainCannotOpenForgetsTheCachedUser() {
        FakeAndroidKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        // One instance serves the whole test, so any user it cached when writing is still held
        // when setUserAccount(null) runs.
        val storage = DoubleCheckUserStorage(CachedKeychainUserStorage(context, GalmeliaUserAccountConfiguration), PreferencesUserStorage(context, GalmeliaUserAccountConfiguration), GalmeliaUserAccountConfiguration)
        storage.setUserAccount(User(id = 7, login = "anna", token = "token-1"))

        FakeAndroidKeyStore.keys.clear()
        storage.setUserAccount(null)
        assertNull(storage.getUserAccount())
    }
}
