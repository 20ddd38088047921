/*
 * Drives the password sign-in screen against StubServer in three cases: right credentials, a wrong
 * password and an empty login. Each test builds the activity, fills its fields, clicks the login
 * button and then reads the outcome from the activity and from the CurrentUserStorage held by
 * Koin. setUp starts the server, installs the in-memory AndroidKeyStore for the encrypted session
 * storage and creates the account only when it is missing, so a server that already holds it is
 * fine. tearDown stops Koin so that the next test can start it again.
 */
package pl.norririo.galmelia.userAccount

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.java.KoinJavaComponent.getKoin
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import stubs.server.StubServer
import pl.solletia.idleUntil

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Installed before any activity is built, so the provider is in place before the session
        // storage opens its keys.
        FakeAndroidKeyStore.install()
        if (StubServer.accounts.byLogin("anna") == null) StubServer.accounts.create("anna", "anna@mail.example", "secret1", newsletter = false)
    }

    @After
    fun tearDown() {
        // Without this, the next test's start of Koin would find a Koin already running.
        stopKoin()
    }

    @Test
    fun signsInWithPasswordAndStoresTheSessionWithoutPro() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // The first test signs in with the e-mail in the login field, the second with the login
        // itself, so both forms are covered.
        activity.findViewById<android.widget.EditText>(R.id.user_login).setText("anna@mail.example")
        activity.findViewById<android.widget.EditText>(R.id.password).setText("secret1")
        activity.findViewById<View>(R.id.login_button).performClick()

        // Finishing the activity is the only sign of success the test waits for; the session is
        // read only after that.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val session = getKoin().get<CurrentUserStorage>().currentUserSession
        // If the session is not OnSignedIn, this cast throws and the test fails here.
        assertEquals("anna", (session as CurrentUserSession.OnSignedIn).user.login)
        assertTrue(session.token.isNotEmpty())
        assertFalse(session.isPro)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.user_login).setText("anna")
        activity.findViewById<android.widget.EditText>(R.id.password).setText("wrong")
        activity.findViewById<View>(R.id.login_button).performClick()

        val errorView = activity.findViewById<android.widget.TextView>(R.id.error_view)
        // The expected text is the server's own message, compared word for word.
        idleUntil { errorView.visibility == View.VISIBLE }

        assertEquals("Wrong login or password", errorView.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyLoginIsCaughtByTheScreen() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.password).setText("secret1")
        activity.findViewById<View>(R.id.login_button).performClick()
        // The empty login is refused by the screen before any request is made, so one pass of the
        // main looper is enough and there is no condition to wait for.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.user_login_layout).error)
        // Still signed out, so no session was stored for the refused attempt.
        assertTrue(getKoin().get<CurrentUserStorage>().currentUserSession is CurrentUserSession.OnSignedOut)
    }
}
