/*
 * Shows a horizontal card-slider preview of offline maps, fed by a list view model shared with the
 * host activity. When the view state is restored, it builds the adapter and RecyclerView, starts
 * collecting the view model's state while the view is started, and then asks the view model to
 * load. Each state toggles the progress, list and error views, submits the rows and may scroll
 * once to a middle card. Tapping a card opens the detail activity for that map, and tapping the
 * "more" text logs an event and defers to openMapScreen, which subclasses supply.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ramotion.cardslider.CardSliderLayoutManager
import com.ramotion.cardslider.CardSnapHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapPreviewListBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListViewState

abstract class OfflineMapPreviewListFragment : Fragment() {

    protected val viewBinding by lazyFragment { FragmentMapPreviewListBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so other fragments in the same activity get this same view model
     * instance and its state.
     */
    private val mapListViewModel: OfflineMapListViewModel by sharedViewModel(
        owner = { requireActivity() }
    )
    private val eventsLogger: EventsLogger by inject()
    protected val inAppNavigator: InAppNavigator by inject()
    /**
     * Lives on the fragment rather than on the view and is never reset, so after the view is
     * recreated the list does not jump again.
     */
    private var initialScrollDone = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the logging repeats each time the fragment comes back to the
        // foreground.
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The adapter must exist before collection starts, because each collected state is
        // submitted to it; this runs again for every new view.
        val adapter = prepareRecyclerView()
        with(viewLifecycleOwner.lifecycleScope) {
            // The coroutine belongs to the view's lifecycle scope, so it is cancelled when the
            // view is destroyed; flowWithLifecycle also pauses collection below STARTED and
            // resumes it afterwards.
            launch {
                mapListViewModel.viewState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { state ->
                        renderViewState(state, adapter)
                    }
            }
        }
        // Called after the collector is launched and again on every view restore, so each new view
        // triggers a fresh load.
        mapListViewModel.load()
        viewBinding.homeMoreMapText.onClick {
            eventsLogger.logEvent("Klik więcej map offline")
            openMapScreen()
        }
    }

    /**
     * Subclasses decide where the "more maps" link navigates.
     */
    abstract fun openMapScreen()

    internal fun renderViewState(
        state: OfflineMapListViewState,
        adapter: DifferentialListAdapter<OfflineMapListRow>
    ) {
        // The flags are checked separately. If success and loading are both set, the loading
        // branch wins. If none is set, the views stay as they were.
        if (state.showSuccess) {
            viewBinding.offlineMapPreviewListProgress.hideView()
            viewBinding.offlineMapPreviewList.showView()
            viewBinding.fragmentMapPreviewListError.hideView()
            // toMutableList builds a new list each time, so the adapter never holds the state's
            // own list object.
            adapter.submitList(state.rows.toMutableList())
            initialScroll(state)
        }
        if (state.showLoading) {
            viewBinding.offlineMapPreviewList.hideView()
            viewBinding.offlineMapPreviewListProgress.showView()
            viewBinding.fragmentMapPreviewListError.hideView()
        }
        // This branch leaves the list's visibility unchanged, so rows shown by a success branch in
        // the same state stay visible next to the error.
        if (state.showError) {
            viewBinding.offlineMapPreviewListProgress.hideView()
            viewBinding.fragmentMapPreviewListError.showView()
        }
    }

    /**
     * This jumps only once, on the first successful render with more than 2 rows. With 5 rows it
     * jumps to the third card; with 2 or fewer it leaves the position alone.
     */
    private fun initialScroll(state: OfflineMapListViewState) {
        if (initialScrollDone) return
        if (state.rows.size > 2) {
            viewBinding.offlineMapPreviewList.scrollToPosition(2)
            // Set only when the jump actually happens, so a short list leaves a later success free
            // to scroll.
            initialScrollDone = true
        }
    }

    private fun prepareRecyclerView(): DifferentialListAdapter<OfflineMapListRow> {
        val manager = OfflineMapsPreviewListViewHolderManager()
        val adapter = DifferentialListAdapter<OfflineMapListRow>(manager)
        // Only the clicked row is used; the map id travels to the detail activity as an extra in
        // the bundle.
        adapter.setOnViewClicked { _, _, offlineMapListRow ->
            eventsLogger.logEvent("Klik w detal mapy offline")
            val bundle = Bundle().putMapId(offlineMapListRow.mapId)
            requireContext().startActivity(Intent(
                requireContext(),
                OfflineMapDetailActivity::class.java
            ).putExtras(bundle))
        }
        val offlineMapPreviewList = viewBinding.offlineMapPreviewList
        offlineMapPreviewList.adapter = adapter
        offlineMapPreviewList.layoutManager = createLayoutManager()
        // Attaching the snap helper makes scrolling settle on a whole card instead of stopping
        // between cards.
        val helper = CardSnapHelper()
        helper.attachToRecyclerView(offlineMapPreviewList)

        return adapter
    }

    /**
     * The dp values are converted to pixels by dip, and the last one by dipF as a float, before
     * they are passed to the card slider layout.
     */
    private fun createLayoutManager() = CardSliderLayoutManager(dip(50), dip(95), dipF(12))
}
