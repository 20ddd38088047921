/*
 * Goes from the home screen through the sign-in screen that my profile opens to the password
 * sign-up screen, then submits the form three times on that same activity: with mismatched
 * passwords, with a login already on the server, and with a free login. Each refused try is read
 * from a TextInputLayout error. Only the last try should finish the activity, leave a signed-in
 * session without PRO and let the server check the new credentials. The taken login is created
 * first if it is missing; the free login is fixed, so the test needs a server that does not hold
 * it yet.
 */
package pl.norririo.galmelia.userAccount

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userAccount.signUp.SignUpActivity
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.runUntil
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SignUpWithPasswordTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun aNewAccountIsMadeWithLoginAndPasswordAndSignsInOnlyWhenThePasswordsMatchAndTheLoginIsFree() {
        if (StubServer.accounts.byLogin("taken_login") == null) StubServer.accounts.create("taken_login", "taken@mail.example", "secret1", newsletter = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        getKoin().get<InAppNavigator>().openMyProfile(AppNavigationRequest(home))
        // Opening my profile while signed out is expected to start SignInActivity; this activity
        // is built from that intent.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        signIn.findViewById<View>(R.id.sign_up).performClick()
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()

        // Every call fills all fields, builds the e-mail from the login and ticks the rules, so
        // the three tries differ only in login and passwords.
        fun send(login: String, password: String, again: String) {
            signUp.findViewById<EditText>(R.id.user_login).setText(login)
            signUp.findViewById<EditText>(R.id.email).setText("$login@mail.example")
            signUp.findViewById<EditText>(R.id.password).setText(password)
            signUp.findViewById<EditText>(R.id.confirm_password).setText(again)
            signUp.findViewById<CheckBox>(R.id.rules).isChecked = true
            signUp.findViewById<View>(R.id.sign_up_button).performClick()
        }
        val passwordLayout = signUp.findViewById<TextInputLayout>(R.id.password_layout)
        // The passwords differ only in the last character; the expected error is the app's own
        // string on the password field.
        send("new_walker", "secret12", "secret13")
        runUntil { passwordLayout.error != null }
        assertEquals(signUp.getString(R.string.entered_passwords_are_different), passwordLayout.error)

        val loginLayout = signUp.findViewById<TextInputLayout>(R.id.user_login_layout)
        // The passwords match here, so the only thing left to refuse is the login, and the message
        // is the server's text on the login field.
        send("taken_login", "secret12", "secret12")
        runUntil { loginLayout.error != null }
        assertEquals("This login is taken", loginLayout.error)
        val storage = getKoin().get<CurrentUserStorage>()
        // The server's refusal must not leave a session behind.
        assertTrue(storage.currentUserSession is CurrentUserSession.OnSignedOut)

        send("new_walker", "secret12", "secret12")
        runUntil { signUp.isFinishing }
        assertTrue(signUp.findViewById<TextView>(R.id.error_view).text.toString(), signUp.isFinishing)
        val session = storage.currentUserSession as CurrentUserSession.OnSignedIn
        assertEquals("new_walker", session.user.login)
        assertFalse(session.isPro)
        // check answers non-null only for a matching login and password, so this proves the server
        // stored the new password.
        assertTrue(StubServer.accounts.check("new_walker", "secret12") != null)
    }
}
