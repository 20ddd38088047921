/*
 * Tests CurrentUserStorage over real shared preferences, with a clock fixed at one instant. Each
 * storage() call builds a new instance, so reading through a fresh one shows what was actually
 * persisted rather than what sits in memory. The tests cover PRO status from the stored info, a
 * locally set PRO flag that must not persist, the cap on places for free accounts, and signing
 * out.
 */
package pl.norririo.galmelia.userAccount

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.userAccountLibrary.CachedPrefUserAccount
import pl.norririo.library.userAccountLibrary.storage.PreferencesUserStorage
import pl.norririo.galmelia.coreAndroid.userAccount.GalmeliaUserAccountConfiguration
import pl.norririo.galmelia.coreAndroid.userAccount.canAddNewMyPoint
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.ProInfo
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** PRO comes only from the stored PRO info: the server's is_expired flag and its expiry time. */
@RunWith(RobolectricTestRunner::class)
class CurrentUserStorageTest {

    private val now = Instant.fromEpochSeconds(1_800_000_000)
    /**
     * Expiry is always measured against the same fixed now, so offsets such as +60 or -1 seconds
     * give known results.
     */
    private val clock = object : Clock { override fun now() = this@CurrentUserStorageTest.now }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun storage() = CurrentUserStorage(
        CachedPrefUserAccount(PreferencesUserStorage(RuntimeEnvironment.getApplication(), GalmeliaUserAccountConfiguration)),
        clock,
    )

    /**
     * Each sign-in writes over whatever the preferences held from before.
     */
    private fun signedIn(premium: ProInfo?) = storage().apply {
        signIn(UserAccountAuthorization("token-1", Account(7, "anna", "https://avatar.example/7", premium)))
    }

    @Test
    fun proFollowsTheStoredExpiry() {
        // An expiry 60 seconds ahead with isExpired false is PRO; one second in the past is not;
        // isExpired true wins even with a future expiry; no info means no PRO.
        assertTrue(signedIn(ProInfo(isExpired = false, expirationTimestamp = now.epochSeconds + 60)).currentUserSession.isPro)
        assertFalse(signedIn(ProInfo(isExpired = false, expirationTimestamp = now.epochSeconds - 1)).currentUserSession.isPro)
        assertFalse(signedIn(ProInfo(isExpired = true, expirationTimestamp = now.epochSeconds + 60)).currentUserSession.isPro)
        assertFalse(signedIn(null).currentUserSession.isPro)
    }

    @Test
    fun aLocalProFlagIsNotStoredButTheServersInfoIs() = runBlocking {
        val storage = signedIn(null)
        val user = (storage.currentUserSession as CurrentUserSession.OnSignedIn).user
        // The user object says PRO, but the info passed is null, so the fresh instance below must
        // still read the account as free.
        storage.save(user.copy(isPro = true), null)
        assertFalse(storage().currentUserSession.isPro)

        storage.save(user, ProInfo(isExpired = false, expirationTimestamp = now.epochSeconds + 60))
        val reread = storage().currentUserSession
        assertTrue(reread.isPro)
        // Saving new PRO info keeps the token from sign-in.
        assertEquals("token-1", reread.token)
    }

    @Test
    fun withoutProOnlyFourPlaces() {
        val free = signedIn(null)
        // A free account may add a place while holding three, and not once it holds four.
        assertTrue(free.canAddNewMyPoint(3))
        assertFalse(free.canAddNewMyPoint(4))
        assertTrue(signedIn(ProInfo(false, now.epochSeconds + 60)).canAddNewMyPoint(100))
    }

    @Test
    fun signOutForgetsTheSession() {
        val storage = signedIn(null)
        storage.signOut()
        // A fresh instance reads the signed-out state, so the sign-out reached the preferences.
        assertEquals(CurrentUserSession.OnSignedOut, storage().currentUserSession)
        assertEquals("", storage.currentUserSession.token)
    }
}
