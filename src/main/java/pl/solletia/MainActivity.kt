/*
 * Hosts the drawer and the intro navigation graph, and wires up the home search view. Focusing the
 * search view opens the hint list, and typed text goes to the hint view model. A submitted query,
 * a picked hint, a request for more filters and route modifiers all lead to openMap. openMap
 * clears the search focus and opens the user map, with extras written into a fresh bundle. Hint
 * events are collected only once, starting the first time the list is shown, and only while the
 * activity is at least started.
 */
package pl.solletia

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.search.data.putOpenMoreFilters
import pl.norririo.galmelia.search.data.putPoiQueryResult
import pl.norririo.galmelia.search.data.putQueryResult
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.viewModel.SearchHintEvent
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.solletia.databinding.ActivityMainBinding

/**
 * The launcher: the drawer, and the intro navigation graph whose start is the home screen.
 * The home's search bar opens the hint list; a picked hint or a typed query opens the map.
 */
class MainActivity : DrawerActivity(), SearchHintPort {

    override val drawerId = R.id.drawer
    /**
     * Assigned only in inflateViewBinding; reading it before that throws.
     */
    private lateinit var viewBinding: ActivityMainBinding
    private val searchHintViewModel: SearchHintListViewModel by viewModel()

    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.introSearchView.apply {
            setOnMenuClickListener { openDrawer() }
            setOnUserClickListener { navigator.openMyProfile(AppNavigationRequest(this@MainActivity)) }
            setOnFocusChangeListener { focused -> if (focused) showHintList() }
            setOnQueryChangeListener { searchHintViewModel.onQueryChanged(it) }
            // A submitted query opens the map with the query text in its extras.
            setOnQuerySubmitListener { query -> openMap { it.putQueryResult(query) } }
        }
    }

    /**
     * Looked up on every access from the nav host fragment in the layout.
     */
    private val introController
        get() = (supportFragmentManager.findFragmentById(R.id.intro_navigation_fragment) as NavHostFragment).navController

    /**
     * Keeps later focus events from launching a second collector for the same events.
     */
    private var hintsCollected = false

    /** Opens the hint list; the hints' view model is first needed here. */
    private fun showHintList() {
        // Navigates only when the search screen is not already the current destination, so
        // repeated focus does not stack search screens.
        if (introController.currentDestination?.id != R.id.searchFragment) introController.navigate(R.id.open_searchFragment)
        if (hintsCollected) return
        hintsCollected = true
        // Runs in the activity's lifecycle scope, so it ends when the activity is destroyed;
        // flowWithLifecycle also stops collecting below STARTED and resumes after.
        lifecycleScope.launch {
            searchHintViewModel.model.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    // Every event opens the map. More filters only sets a flag. A POI hint passes
                    // the whole hint, and any other hint passes only its name as the query.
                    SearchHintEvent.MoreFiltersRequested -> openMap { it.putOpenMoreFilters() }
                    is SearchHintEvent.HintSelected -> when (val hint = event.hint) {
                        is Hint.Poi -> openMap { it.putPoiQueryResult(hint) }
                        else -> openMap { it.putQueryResult(hint.name) }
                    }
                }
            }
        }
    }

    private fun openMap(extras: (Bundle) -> Unit) {
        viewBinding.introSearchView.clearSearchLabelFocus()
        // The extras function fills a new bundle, which is added to the intent that the request
        // builds.
        navigator.openUserMap(AppNavigationRequest(this) { intent -> intent.putExtras(Bundle().also(extras)) })
    }

    /**
     * Puts cached search text back into the search view.
     */
    override fun loadCacheSearch(text: String) = viewBinding.introSearchView.setQuery(text)

    /**
     * The route modifiers are written into the map's extras by StartModifiers.
     */
    override fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>) =
        openMap { StartModifiers(modifiers).toBundle(it) }
}
