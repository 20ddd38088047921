/*
 * Opens the stamps feature by inflating its navigation graph and choosing the start screen from
 * intent extras. A stamp id takes precedence over a group id. A stamp id opens the map and loads
 * all stamps with that stamp's detail. A group id opens the group detail and loads that group.
 * With neither id, the intro screen opens.
 */
package pl.norririo.galmelia.stamps

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.stamps.databinding.ActivityStampsFeatureBinding
import pl.norririo.galmelia.stamps.extensions.getStampGroupId
import pl.norririo.galmelia.stamps.extensions.getStampId
import pl.norririo.galmelia.stamps.group.AppStampGroupDetailViewModel
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel

class StampsFeatureActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityStampsFeatureBinding
    /**
     * Both view models are supplied by Koin for this activity and created lazily, on the first
     * access to model in loadArguments.
     */
    private val groupDetailViewModel: AppStampGroupDetailViewModel by viewModel()
    private val stampsMapViewModel: AppStampsMapViewModel by viewModel<AppStampsMapViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStampsFeatureBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.stamps_feature_nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.stamps_feature_nav)
        loadArguments(intent, navGraph, navController)
    }

    private fun loadArguments(
        intent: Intent,
        navGraph: NavGraph,
        navController: NavController
    ) {
        val stampId = intent.extras?.getStampId()
        val groupId = intent.extras?.getStampGroupId()
        if (stampId != null) {
            // The start destination must be set before the graph is assigned to the controller,
            // because assigning the graph creates the start screen.
            navGraph.setStartDestination(R.id.stampsMapFragment)
            // Only this branch forwards the intent extras as arguments to the start destination.
            navController.setGraph(navGraph, intent.extras)
            stampsMapViewModel.model.loadAllWithDetail(stampId)
        } else if (groupId != null) {
            navGraph.setStartDestination(R.id.stampGroupDetailFragment)
            navController.graph = navGraph
            groupDetailViewModel.model.loadFor(groupId)
        } else {
            navGraph.setStartDestination(R.id.stampsIntroFragment)
            navController.graph = navGraph
        }
    }
}
