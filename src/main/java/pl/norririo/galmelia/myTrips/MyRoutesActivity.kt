/*
 * Shows the user's liked routes and own routes, one tab each, in a single fragment container.
 * Selecting a tab replaces the fragment in the container through show. After recreation, the
 * restored fragment stays, and its tab is selected before the listener exists. The activity also
 * serves as the lists' MyRoutesPort, opens the file import, and hides the ad for pro users.
 */
package pl.norririo.galmelia.myTrips

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity
import pl.norririo.galmelia.myTrips.databinding.ActivityMyRoutesBinding
import pl.norririo.galmelia.myTrips.liked.LikedTripsFragment
import pl.norririo.galmelia.myTrips.myTrips.MyGalmeliaRoutesFragment
import pl.norririo.galmelia.myTrips.query.MyRoutesPort
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The user's routes: the liked ones and the user's own, one tab each. The lists share this
 * screen's view models (their sharedViewModel) and its name query.
 */
class MyRoutesActivity : DrawerBottomBarActivity(), MyRoutesPort {

    private lateinit var viewBinding: ActivityMyRoutesBinding
    /**
     * The name query the lists read through queryDataProvider. It starts empty.
     */
    private val query = MutableLiveData("")
    private val currentUserStorage: CurrentUserStorage by inject()

    /**
     * The id of this screen's bottom bar, used by the drawer and bottom-bar base activity.
     */
    override val galmeliaBottomAppBarId: Int = pl.norririo.galmelia.myTrips.R.id.my_routes_bottom_bar

    override fun inflateViewBinding() = ActivityMyRoutesBinding.inflate(layoutInflater).also { viewBinding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding.tabBar) {
            // A TabLayout selects the first tab added, so the liked tab is selected unless the
            // next line selects the other one.
            addTab(newTab().setText(R.string.liked))
            // Recreated, the screen selects the tab of the list it restored.
            addTab(newTab().setText(R.string.my_routes), supportFragmentManager.findFragmentById(pl.norririo.galmelia.myTrips.R.id.fragment_container) is MyGalmeliaRoutesFragment)
            // The listener is added after both tabs, so the initial or restored selection does not
            // call show and replace the restored fragment.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // Opens the file import screen described above.
        viewBinding.importFile.setOnClickListener { startActivity(Intent(this, ImportFileActivity::class.java)) }
        // No banner ad for a PRO user, as on the home.
        lifecycleScope.launch { currentUserStorage.sessionFlow.collect { viewBinding.myTripsAd.isVisible = !it.isPro } }
        // On a first launch the liked list is shown. After recreation the fragment manager keeps
        // the restored fragment.
        if (savedInstanceState == null) show(0)
    }

    /**
     * The lists observe this LiveData for the name query.
     */
    override fun queryDataProvider(): LiveData<String> = query

    /**
     * Each tab change creates a new fragment and replaces the current one, so the list that is
     * switched away from is not kept.
     */
    private fun show(tab: Int) {
        val fragment: Fragment = if (tab == 0) LikedTripsFragment() else MyGalmeliaRoutesFragment()
        supportFragmentManager.beginTransaction()
            .replace(pl.norririo.galmelia.myTrips.R.id.fragment_container, fragment)
            .commit()
    }
}
