package pl.norririo.galmelia.coreAndroid.screen

import android.os.Bundle

/**
 * A drawer screen whose bottom bar [galmeliaBottomAppBarId] is its action bar; the bar's
 * navigation button opens the drawer.
 */
abstract class DrawerBottomBarActivity : DrawerActivity() {

    abstract val galmeliaBottomAppBarId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomBar = findViewById<GalmeliaBottomAppBar>(galmeliaBottomAppBarId)
        setSupportActionBar(bottomBar)
        bottomBar.setNavigationOnClickListener { openDrawer() }
    }
}
