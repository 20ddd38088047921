package pl.solletia

import androidx.viewbinding.ViewBinding
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.solletia.databinding.ActivityMainBinding

/**
 * The launcher: the drawer, and the intro navigation graph whose start is the home screen.
 */
class MainActivity : DrawerActivity() {

    override val drawerId = R.id.drawer
    private lateinit var viewBinding: ActivityMainBinding

    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        return viewBinding
    }
}
