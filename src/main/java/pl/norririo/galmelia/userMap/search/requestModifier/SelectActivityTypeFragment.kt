/*
 * Shows a list of activity types and, when a row is tapped, sends one activity modifier to the
 * search view model shared with the host activity, then goes back. The binding is made lazily and
 * returned from onCreateView, while the listeners, adapter and rows are wired in
 * onViewStateRestored once the view exists. A row tap and the app bar's back arrow both leave the
 * screen by popping the nav back stack. Window insets become margins so the bar and the list clear
 * the system bars.
 */
package pl.norririo.galmelia.userMap.search.requestModifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.galmelia.trips.editRoute.activityList.ActivityTypeListCallback
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeRow
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeViewHolderManager
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.databinding.FragmentSelectActivityTypeBinding
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel

class SelectActivityTypeFragment : Fragment() {

    private val viewBinding: FragmentSelectActivityTypeBinding by lazyFragment {
        FragmentSelectActivityTypeBinding.inflate(layoutInflater)
    }

    /**
     * activityViewModel scopes the view model to the host activity, so the modifiers added here
     * reach the same instance the search screen uses.
     */
    private val viewModel: RouteSearchFeatureViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * Runs again each time the view is recreated, so the adapter and listeners are rebuilt along
     * with the view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.topAppBar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        viewBinding.activityList.apply {
            val activityTypesAdapter =
                DifferentialListAdapter(
                    ActivityTypeViewHolderManager(),
                    ActivityTypeListCallback()
                ).apply {
                    // A null activityType marks the leading row and becomes AnyType, while any
                    // other row wraps its type in OneType. Both branches send a one-element list
                    // with false as the second argument.
                    setOnViewClicked { _, _, row: ActivityTypeRow ->
                        val activityType = row.activityType
                        if (activityType != null) {
                            viewModel.requestAddingModifiers(
                                listOf(
                                    RouteRequestModifier.Activity(
                                        ActivityTypeSuggestion.OneType(activityType)
                                    )
                                ),
                                false
                            )
                        } else {
                            viewModel.requestAddingModifiers(
                                listOf(
                                    RouteRequestModifier.Activity(
                                        ActivityTypeSuggestion.AnyType
                                    )
                                ),
                                false
                            )
                        }
                        // Pops the back stack after the request in both branches, so a tap always
                        // closes the screen.
                        findNavController().popBackStack()
                    }
                }

            adapter = activityTypesAdapter

            layoutManager = LinearLayoutManager(requireContext())
            // First row without a type stands for "any activity"
            (listOf(ActivityTypeRow(null)) + ActivityType.entries.map { ActivityTypeRow(it) })
                .toMutableList().let {
                    // The list holds entries.size + 1 rows, so with three types it has four, with
                    // the null row at index 0.
                    activityTypesAdapter.submitList(it)
                }
        }

        // The top inset moves the app bar below the status bar, and the bottom inset lifts the
        // list's last row above the navigation bar. The insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->

            viewBinding.topAppBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.systemWindowInsetTop
            }

            viewBinding.activityList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsets.systemWindowInsetBottom
            }

            windowInsets
        }
    }
}
