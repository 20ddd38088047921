/*
 * Runs the push service end to end against the stub server. After signing in as pushed_walker and
 * starting MainActivity, a new token must be registered for that account with only the "broadcast"
 * event. Two incoming messages must then produce exactly one notification: the one carrying an id.
 * Tapping that notification must target NotificationListActivity. The notification manager is read
 * through its Robolectric shadow, and idleUntil waits for work that finishes off the main thread.
 */
package pl.norririo.library.coroutinePushFcm

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.userAccount.notifications.NotificationListActivity
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.NotificationsEndpoints
import stubs.server.PushEndpoints
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Rule applied around each test before the test body runs.
     */
    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun aNewTokenIsRegisteredAndAMessageShowsANotificationThatOpensTheList() {
        val context = RuntimeEnvironment.getApplication()
        signInThroughStandIn("pushed_walker", pro = false)
        // Looks up the signed-in account on the stub server, whose id is needed to read its
        // registered devices.
        val me = StubServer.accounts.byLogin("pushed_walker")!!
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Builds the service through Robolectric and runs onCreate, so its callbacks can be called
        // directly as the messaging library would call them.
        val service = Robolectric.buildService(FcmPushService::class.java).create().get()

        service.onNewToken("push-token-1")
        // Registration runs asynchronously, so the test polls until the token shows up among the
        // account's devices.
        idleUntil { "push-token-1" in NotificationsEndpoints.devices(me.id) }
        // A fresh token is subscribed to the "broadcast" event and nothing else.
        assertEquals(setOf("broadcast"), PushEndpoints.device("push-token-1")?.events)

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A message with event "other" and no id must not produce a notification. The single()
        // check below depends on this.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("event", "other").addData("message", "Not mine").build())
        service.onMessageReceived(RemoteMessage.Builder("app").addData("id", "7").addData("message", "A comment on Beech ridge").build())
        // Notifications are posted asynchronously, so the test waits for the first one to appear.
        idleUntil { notifications.allNotifications.isNotEmpty() }
        // Gives any second, unwanted notification time to be posted, so single() would catch it.
        Thread.sleep(200)
        val shown = notifications.allNotifications.single()
        // "android.text" is the standard extras key for a notification's body text, which must be
        // the message field as sent.
        assertEquals("A comment on Beech ridge", shown.extras.getCharSequence("android.text").toString())
        // The PendingIntent's saved intent shows which activity a tap opens.
        assertEquals(NotificationListActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }
}
