/*
 * Tests sign-up through Google and password recovery with only the user account module's Koin
 * modules and a few singles, under a plain Application so the app's own start-up does not run.
 * setUp assigns the module's static contexts, gives the device an Android id, starts Koin and
 * makes sure the recovery account exists on StubServer; tearDown stops Koin so each test starts it
 * afresh. The Google test goes from the sign-in dialog to the sign-up screen, which first refuses
 * the unaccepted rules and then signs up once they are accepted. The recovery test runs the
 * recovery screen twice and checks both the text shown and what the server recorded.
 */
package pl.norririo.galmelia.userAccount

import pl.solletia.runUntil
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.annotation.Config
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.solletia.AppGalmeliaLogger
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.userAccountLibrary.UserAccountContentProvider
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.forgotPassword.ForgotPasswordActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.userAccount.signUp.SignUpWithMediaActivity
import stubs.server.StubServer

/** The account screens on their own Koin setup, apart from the rest of the Application's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpAndForgotPasswordTest {

    @Before
    fun setUp() {
        StubServer.start()
        FakeAndroidKeyStore.install()
        // With Application as the app class here, the test itself assigns these static contexts,
        // before Koin starts and before any activity is built.
        UserAccountContentProvider.appContext = RuntimeEnvironment.getApplication()
        UserAccountComponent.application = RuntimeEnvironment.getApplication()
        // Gives the device an Android id before any account request is made.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Next to the account module's own definitions, the extra module supplies an OkHttp
            // HttpClient that decodes JSON with Serialization.commonJson, plus the two loggers.
            modules(UserAccountComponent.gatherModules() + module {
                single<HttpClient> { HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } } }
                single { EventsLogger() }
                single<GalmeliaLogger> { AppGalmeliaLogger() }
            })
        }
        // Created only when missing, so a server that already holds the account from an earlier
        // test is fine.
        if (StubServer.accounts.byLogin("bea") == null) StubServer.accounts.create("bea", "bea@mail.example", "secret1", newsletter = false)
    }

    @After
    fun tearDown() {
        stopKoin()
    }


    @Test
    fun googleUserWithoutAccountSignsUpOnlyOnceTheRulesAreAccepted() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<View>(R.id.sign_up_with_google).performClick()
        // The Google button shows an alert dialog whose view is a plain EditText; the cast fails
        // if the view is anything else.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).view.let { it as EditText }.setText("new.hiker@mail.example")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        var signUpIntent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the also keeps the intent from the
        // same call that met the condition; reading it a second time would return the next intent
        // or null.
        runUntil { shadowOf(signIn).nextStartedActivity?.also { signUpIntent = it } != null }
        assertEquals(SignUpWithMediaActivity::class.java.name, signUpIntent!!.component!!.className)

        val signUp = Robolectric.buildActivity(SignUpWithMediaActivity::class.java, signUpIntent).setup().get()
        val errorView = signUp.findViewById<TextView>(R.id.error_view)
        // First click with the rules box unticked: the screen must show the term-of-use warning
        // and leave the session signed out.
        signUp.findViewById<View>(R.id.sign_up_button).performClick()
        runUntil { errorView.visibility == View.VISIBLE }
        assertEquals(signUp.getString(pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_accept_term_of_use_warning), errorView.text.toString())
        assertTrue(getKoin().get<CurrentUserStorage>().currentUserSession is CurrentUserSession.OnSignedOut)

        signUp.findViewById<CheckBox>(R.id.rules).isChecked = true
        signUp.findViewById<View>(R.id.sign_up_button).performClick()
        runUntil { signUp.isFinishing }

        // The message joins the error view text and the login field's error, so a failed run shows
        // why sign-up did not finish.
        assertTrue(errorView.text.toString() + signUp.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.user_login_layout).error, signUp.isFinishing)
        val session = getKoin().get<CurrentUserStorage>().currentUserSession as CurrentUserSession.OnSignedIn
        // The test never types a login; the value compared is whatever the sign-up screen put into
        // the field.
        assertEquals(signUp.findViewById<EditText>(R.id.user_login).text.toString(), session.user.login)
        assertFalse(session.isPro)
    }

    @Test
    fun passwordRecoveryIsSentForAKnownEmailOnlyAndAnUnknownOneGetsTheServersMessage() {
        // Each call builds a new ForgotPasswordActivity, so the second check cannot read text left
        // over from the first.
        fun recover(email: String): TextView {
            val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
            activity.findViewById<EditText>(R.id.user_email).setText(email)
            activity.findViewById<View>(R.id.send_button).performClick()
            val info = activity.findViewById<TextView>(R.id.info_view)
            runUntil { info.visibility == View.VISIBLE }
            return info
        }
        // The success text comes from app resources, while the unknown-address text below is the
        // server's own message.
        val sent = RuntimeEnvironment.getApplication().getString(pl.norririo.galmelia.coreAndroid.R.string.msg_password_recovery_success)
        assertEquals(sent, recover("bea@mail.example").text.toString())
        // passwordRecoveries holds the e-mails the server accepted for recovery, so this checks
        // the request reached the server, not just the screen.
        assertTrue("bea@mail.example" in StubServer.accounts.passwordRecoveries)

        assertEquals("No account has this e-mail", recover("nobody@mail.example").text.toString())
        assertFalse("nobody@mail.example" in StubServer.accounts.passwordRecoveries)
    }
}
