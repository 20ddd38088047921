/*
 * Drives UserProfileViewModel from Koin against StubServer. A follow while signed out must only
 * produce a NotSignedIn event. After bruno signs in with a server session, the model loads pola's
 * profile as not followed, and a second follow yields FollowSuccessful and a followed profile.
 */
package pl.norririo.galmelia.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.profile.viewModel.UserProfileViewEvent
import pl.norririo.galmelia.profile.viewModel.UserProfileViewModel
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import stubs.server.StubServer
import pl.solletia.idleUntil

/** Following a user: refused while signed out, then sent to the backend and shown on the profile. */
@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {

    @Before
    fun setUp() {
        StubServer.start()
        initializeUserProfile()
    }

    /**
     * Reuses the account with this login if the server has one, otherwise creates it, so repeated
     * calls for one login give the same account.
     */
    private fun account(login: String) = StubServer.accounts.byLogin(login)
        ?: StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)

    @Test
    fun followNeedsASignInThenTheProfileShowsItFollowed() {
        val pola = account("pola")
        val model = getKoin().get<UserProfileViewModel>()
        val events = mutableListOf<UserProfileViewEvent>()
        // Starts collecting every view event into events through model.launch, before any follow
        // is sent.
        model.launch { model.eventFlow.collect { events += it } }

        model.followUser(UserId(pola.id))
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf(UserProfileViewEvent.NotSignedIn), events)

        val bruno = account("bruno")
        val session = StubServer.accounts.openSession(bruno, null)
        // Signs bruno in locally with the token StubServer issued, so the follow is sent under
        // that session.
        getKoin().get<CurrentUserStorage>().signIn(UserAccountAuthorization(session.token, Account(bruno.id, bruno.login, "", null)))
        model.load(UserId(pola.id))
        idleUntil { model.stateFlow.value.userProfileDetail != null }
        assertEquals(false, model.stateFlow.value.userProfileDetail?.isFollowed)

        model.followUser(UserId(pola.id))
        idleUntil { UserProfileViewEvent.FollowSuccessful in events && model.stateFlow.value.userProfileDetail?.isFollowed == true }
        assertTrue(UserProfileViewEvent.FollowSuccessful in events)
        assertEquals("pola", model.stateFlow.value.userProfileDetail?.login)
    }
}
