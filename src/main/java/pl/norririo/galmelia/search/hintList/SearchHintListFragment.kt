/*
 * Renders the state of an activity-scoped SearchHintListViewModel and turns taps into model calls
 * or calls on the host activity. The binding lives from onCreateView to onDestroyView. Each state
 * redraws every part of the screen. Buttons that need the host do nothing when the activity lacks
 * the matching port.
 */
package pl.norririo.galmelia.search.hintList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.norririo.galmelia.search.databinding.FragmentHintListBinding
import pl.norririo.galmelia.search.databinding.RowHintBinding
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/**
 * The hints for the text typed in the host's search field (the host's SearchHintListViewModel
 * gets the text). A picked hint goes out as the model's event; the buttons go to the host's ports.
 */
class SearchHintListFragment : Fragment() {

    /**
     * Activity-scoped, so the fragment shares the instance, and its model, with the rest of the
     * host, and it outlives this view.
     */
    private val viewModel: SearchHintListViewModel by activityViewModel()
    private var binding: FragmentHintListBinding? = null
    /**
     * The adapter outlives the view and is attached again to each new list in onViewCreated.
     */
    private val adapter = HintAdapter { viewModel.model.selectHint(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHintListBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * The !! holds because onCreateView has just set the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        searchHintListList.layoutManager = LinearLayoutManager(requireContext())
        searchHintListList.adapter = adapter
        // The search history header and list stay hidden; nothing here fills them.
        searchCacheHeader.hideView()
        searchCacheList.hideView()
        // The port cast happens at tap time; if the activity isn't a SearchUserMapPort the tap
        // does nothing.
        findNearby.onClick { (activity as? SearchUserMapPort)?.searchInTheArea() }
        planARoute.onClick { (activity as? SearchUserMapPort)?.planARoute() }
        moreFilters.onClick { viewModel.model.requestMoreFilters() }
        categoryAll.onClick { requestCategory(ActivityTypeSuggestion.AnyType) }
        categoryBike.onClick { requestCategory(ActivityTypeSuggestion.OneType(ActivityType.BIKE)) }
        categoryFoot.onClick { requestCategory(ActivityTypeSuggestion.OneType(ActivityType.FOOT)) }
        // The app's activity types have no motorbike, water or winter type to search by.
        listOf(categoryMoto, categoryWater, categoryWinter).forEach { it.hideView() }
        // The map-only actions and the or text between them show only when the host activity is a
        // map port.
        val hasMap = activity is SearchUserMapPort
        findNearby.setVisibilityBoolean(hasMap)
        planARoute.setVisibilityBoolean(hasMap)
        textOr.setVisibilityBoolean(hasMap)
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED. Because
            // stateFlow replays its latest value, the current state is rendered again on return.
            viewModel.model.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { render(it) }
        }
        // Makes the with block return Unit, as onViewCreated requires.
        Unit
    }

    private fun requestCategory(suggestion: ActivityTypeSuggestion) {
        (activity as? SearchHintPort)?.requestSerachHintModifiers(listOf(RouteRequestModifier.Activity(suggestion)))
    }

    /**
     * The binding?. guard drops any state arriving after onDestroyView.
     */
    private fun render(state: SearchHintListViewState) = binding?.apply {
        // A blank query shows the welcome logo, text and category chips in place of results.
        val blank = state.query.isBlank()
        searchHintListProgress.setVisibilityBoolean(state.isLoading)
        searchHintListErrorImage.setVisibilityBoolean(state.failed)
        searchHintListErrorText.setVisibilityBoolean(state.failed)
        phrazeTooShort.setVisibilityBoolean(state.isPhraseTooShort)
        noResultsIcon.setVisibilityBoolean(state.noResults)
        emptyText.setVisibilityBoolean(state.noResults)
        emptyPhrase.setVisibilityBoolean(state.noResults)
        // The no-results text shows the trimmed query, e.g. "  abc " shows abc.
        emptyPhrase.text = state.query.trim()
        welcomeLogo.setVisibilityBoolean(blank)
        welcomeSearch.setVisibilityBoolean(blank)
        categoryChips.setVisibilityBoolean(blank)
        // The more-filters button and its heading share one flag from the model.
        moreFilters.setVisibilityBoolean(!state.hideMoreFilters)
        lookingForRoutes.setVisibilityBoolean(!state.hideMoreFilters)
        searchHintListList.setVisibilityBoolean(state.hints.isNotEmpty())
        adapter.submit(state.hints)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private class HintAdapter(private val onSelected: (Hint) -> Unit) : RecyclerView.Adapter<HintAdapter.Holder>() {
        private var hints: List<Hint> = emptyList()

        /**
         * Replaces the whole list and rebinds every row, with no item diffing.
         */
        fun submit(hints: List<Hint>) {
            this.hints = hints
            notifyDataSetChanged()
        }

        class Holder(val binding: RowHintBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RowHintBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = hints.size

        override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
            val hint = hints[position]
            rowHintName.text = hint.name
            rowHintSubtitle.text = hint.subtitle
            // A blank subtitle hides its line in the row.
            rowHintSubtitle.setVisibilityBoolean(hint.subtitle.isNotBlank())
            locationInfo.hideView()
            // Places get a location icon and every other hint a search icon, both from platform
            // drawables.
            rowHintIcon.setImageResource(if (hint is Hint.Poi) android.R.drawable.ic_menu_mylocation else android.R.drawable.ic_menu_search)
            // Each bind sets a new click listener for the hint the row now shows, so recycled rows
            // report the right hint.
            root.onClick { onSelected(hint) }
        }
    }
}
