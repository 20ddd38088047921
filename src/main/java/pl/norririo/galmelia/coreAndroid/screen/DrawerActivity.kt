/*
 * Sets up a screen's content and side drawer once in onCreate, then wires each drawer menu entry
 * to a destination. Most entries go through the injected navigator with a request built by
 * request(), which also closes the drawer. Stamps, settings and home start activities directly and
 * close the drawer themselves.
 */
package pl.norririo.galmelia.coreAndroid.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.model.MyRouteType
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.databinding.LayoutItemsBinding
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.extensions.openMyPointsScreen
import pl.norririo.galmelia.userAccount.account.UserAccountFragment
import pl.norririo.galmelia.userMap.putShowNavigation

/**
 * A screen with the side drawer every screen shares. The content comes from [inflateViewBinding],
 * or from [layoutId] when a screen has no binding; the drawer is the view [drawerId], or the
 * content root when that is a DrawerLayout.
 */
abstract class DrawerActivity : AppCompatActivity() {

    /**
     * When no view has this id, or that view is not a DrawerLayout, the content root is tried; if
     * neither is a drawer, drawer stays null and the menu is never bound.
     */
    open val drawerId: Int = R.id.drawer
    open val layoutId: Int = 0
    open fun inflateViewBinding(): ViewBinding? = null
    /** The window insets a screen listens for and posts, when it does. */
    open val insetsLiveData: LiveData<Insets>? = null

    protected val navigator by inject<InAppNavigator>()
    protected val eventsLogger by inject<EventsLogger>()
    /**
     * Null on screens without a drawer; every use is a safe call, so opening or closing it then
     * does nothing.
     */
    private var drawer: DrawerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = inflateViewBinding()?.root
        if (root != null) setContentView(root) else setContentView(layoutId)
        drawer = findViewById<View>(drawerId) as? DrawerLayout ?: root as? DrawerLayout
        // Runs after drawer is set, since the items view is looked up inside it.
        drawer?.findViewById<View>(R.id.items)?.let { bindMenu(LayoutItemsBinding.bind(it)) }
        // Only on a fresh start: after recreation the fragment manager restores the account
        // fragment itself, and replacing it again would discard the restored one.
        if (savedInstanceState == null && drawer?.findViewById<View>(R.id.user_container) != null)
            supportFragmentManager.beginTransaction().replace(R.id.user_container, UserAccountFragment()).commit()
    }

    fun openDrawer() {
        drawer?.openDrawer(GravityCompat.START)
    }

    private fun bindMenu(items: LayoutItemsBinding) {
        // CLEAR_TOP with SINGLE_TOP returns to a running launcher activity and closes the screens
        // above it; if the package has no launch intent, the click only closes the drawer.
        items.menuHome.setOnClickListener {
            drawer?.closeDrawers()
            packageManager.getLaunchIntentForPackage(packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                ?.let { startActivity(it) }
        }
        items.menuMap.setOnClickListener { navigator.openUserMap(request()) }
        items.menuMyPoints.setOnClickListener {
            navigator.openUserMap(request { it.putExtras(Bundle().openMyPointsScreen()) })
        }
        items.menuMyTrips.setOnClickListener { navigator.openMyTrips(request(), MyRouteType.Liked) }
        items.menuOfflineMaps.setOnClickListener { navigator.openOfflineMaps(request()) }
        items.menuPlanner.setOnClickListener {
            navigator.openUserMap(request { it.putExtras(Bundle().putShowNavigation()) })
        }
        // Unlike the other entries, this sets a boolean extra directly under the key
        // go_to_recording rather than through a Bundle helper.
        items.menuRecording.setOnClickListener { navigator.openUserMap(request { it.putExtra("go_to_recording", true) }) }
        items.menuStamps.setOnClickListener {
            drawer?.closeDrawers()
            startActivity(Intent(this, pl.norririo.galmelia.stamps.StampsFeatureActivity::class.java))
        }
        items.proButton.setOnClickListener { navigator.openProScreen(request()) }
        items.menuSettings.setOnClickListener {
            drawer?.closeDrawers()
            startActivity(Intent(this, pl.norririo.galmelia.settings.SettingsActivity::class.java))
        }
    }

    /**
     * Because the drawer is closed here, every navigator entry closes it before navigating; the
     * default lambda adds no extras.
     */
    private fun request(putIntentExtras: (Intent) -> Unit = {}): AppNavigationRequest {
        drawer?.closeDrawers()
        return AppNavigationRequest(this, putIntentExtras = putIntentExtras)
    }
}
