/*
 * Shows one paged list of found routes in two RecyclerViews, a sideways row and a vertical list,
 * and two toggle buttons switch which one is visible. Both adapters get each state emitted by the
 * activity-scoped RouteResultViewModel, and the count and the empty view follow that same state. A
 * second flow asks the row to scroll to a given route. Taps go to the hosting activity when it
 * implements RouteQueryPort, and they also open the route's online detail.
 */
package pl.norririo.galmelia.userMap.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.userMap.databinding.FragmentTripResultBinding
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.result.data.RouteResultViewModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/**
 * The trip search's result screen (tripResultFragment of the map's graph, written on its binding
 * and view model): the found routes in a row across the map or as a list, their count, and the
 * route picked in the list shown on the map through the hosting screen ([RouteQueryPort]) and its trip opened.
 */
class TripResultFragment : Fragment() {

    /**
     * Activity-scoped, so the result state outlives this fragment's view and is shared with the
     * hosting screen.
     */
    private val viewModel: RouteResultViewModel by activityViewModel()
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    private var binding: FragmentTripResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTripResultBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.setUp()
    }

    private fun FragmentTripResultBinding.setUp() {
        // Null when the host activity does not implement RouteQueryPort; taps then only open the
        // detail.
        val port = activity as? RouteQueryPort
        // A tapped route is selected on the map and its trip opens.
        val open = { header: RouteTrackHeader, index: Int ->
            port?.onRouteSelected(header, index)
            routeDetailNavigator.startOnlineDetail(requireActivity(), header.routeType.loadGalmeliaRouteId())
        }
        // Each RecyclerView gets its own adapter instance, and both are fed the same paged list
        // below.
        val rowAdapter = TripAdapter(open)
        val listAdapter = TripAdapter(open)
        // The row scrolls sideways in normal, not reversed, order.
        tripResultList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        tripResultList.adapter = rowAdapter
        tripResultListVertical.adapter = listAdapter
        // The row is the starting mode each time the view is created, whichever mode was shown
        // before.
        showList(vertical = false)
        verticalList.onClick { showList(vertical = true) }
        horizontalList.onClick { showList(vertical = false) }
        // The activity's back handling tells the search that its result screen closed.
        listOf(closeButton, closeButton2).forEach { button -> button.onClick { @Suppress("DEPRECATION") requireActivity().onBackPressed() } }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(owner.lifecycle).collect { state ->
                rowAdapter.submitList(state.trips)
                listAdapter.submitList(state.trips)
                // A null list counts as zero, so both counters show 0.
                val count = state.trips?.size ?: 0
                totalTripsSize.text = count.toString()
                totalTripsSizeVerticalList.text = count.toString()
                // The empty view shows only once loading has ended with no routes: isLoading false
                // with a count of 0 shows it, while a count of 0 during loading keeps it hidden.
                emptyLayout.setVisibilityBoolean(!state.isLoading && count == 0)
            }
        }
        owner.lifecycleScope.launch {
            // The index is looked up in the latest state when the request arrives; a route not
            // found there gives -1 and is ignored, and only the row scrolls, never the vertical
            // list.
            viewModel.scrollTo.flowWithLifecycle(owner.lifecycle).collect { header ->
                val index = state().trips?.indexOf(header) ?: -1
                if (index >= 0) tripResultList.scrollToPosition(index)
            }
        }
    }

    /**
     * Reads the current value synchronously instead of waiting for an emission.
     */
    private fun state() = viewModel.state.value

    /**
     * Each view is shown in one mode and hidden in the other: vertical true shows the vertical
     * list, its count and the button back to the row, and hides the row, its count and the button
     * to the list.
     */
    private fun FragmentTripResultBinding.showList(vertical: Boolean) {
        tripResultList.setVisibilityBoolean(!vertical)
        totalTripsSize.setVisibilityBoolean(!vertical)
        verticalList.setVisibilityBoolean(!vertical)
        tripResultListVertical.setVisibilityBoolean(vertical)
        totalTripsSizeVerticalList.setVisibilityBoolean(vertical)
        horizontalList.setVisibilityBoolean(vertical)
    }

    override fun onDestroyView() {
        // Dropped so that no view is held after destruction; the collectors stop with the view's
        // lifecycle.
        binding = null
        super.onDestroyView()
    }

    /** One row a found route: its name and length. */
    private class TripAdapter(
        private val onClick: (RouteTrackHeader, Int) -> Unit,
    ) : PagedListAdapter<RouteTrackHeader, TripAdapter.Holder>(Diff) {

        /**
         * The holder wraps a plain TextView built in code with fixed padding, not inflated from a
         * layout.
         */
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            TextView(parent.context).apply { setPadding(32, 24, 32, 24) }
        ).also { holder ->
            holder.text.setOnClickListener {
                // The position is read at click time, so after list changes the tap maps to the
                // item shown now; NO_POSITION during a layout pass is ignored, and so is a
                // placeholder whose page has not loaded.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) getItem(position)?.let { onClick(it, position) }
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A placeholder binds to empty text until its page loads, and the row is then bound
            // again.
            holder.text.text = getItem(position)?.let { "${it.name} · ${it.distance}" }.orEmpty()
        }

        private object Diff : DiffUtil.ItemCallback<RouteTrackHeader>() {
            /**
             * Items are matched by routeType, so the same route with changed fields is redrawn in
             * place rather than removed and inserted; areContentsTheSame then uses full equality
             * to decide whether a redraw is needed.
             */
            override fun areItemsTheSame(oldItem: RouteTrackHeader, newItem: RouteTrackHeader) = oldItem.routeType == newItem.routeType
            override fun areContentsTheSame(oldItem: RouteTrackHeader, newItem: RouteTrackHeader) = oldItem == newItem
        }
    }
}
