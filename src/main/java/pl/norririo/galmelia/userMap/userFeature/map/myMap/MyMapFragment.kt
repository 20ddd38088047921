/*
 * Runs the "my map" screen: two Compose views draw the state of an activity-scoped view model, and
 * the user's actions come back as MyMapScreenEvent values through one shared listener. Most
 * actions go straight to the view model. Map selection and opening details go to the parent
 * activity through UserMapPort or to the injected navigators. One-off MyMapViewEvent values from
 * the view model become dialogs, snackbars with undo, toasts, the share chooser or map selections.
 * The flow collectors and Compose content are set up each time the view is restored, then
 * screenOpen is called; screenClosed is called when the view is destroyed.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.NullableParentActivityDelegate
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putUserLogin
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.myMap.bundle.putMyMapId
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userMap.databinding.FragmentMyMapBinding
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AddNewMyMapDialog
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.EditMyMapDialog
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class MyMapFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first use, so the navigators are only looked up when an event
     * actually needs them.
     */
    private val inAppNavigator: InAppNavigator by inject()
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    /**
     * Holds the last short toast shown by renderViewEvent, so the next one cancels it instead of
     * queueing behind it (for example when sorting is toggled several times in a row).
     */
    private var toast: Toast? = null

    /**
     * May be null, and every call on it uses ?., so port actions such as selecting a route or
     * opening a point are silently skipped when it is null.
     */
    internal val userMapPort: UserMapPort? by NullableParentActivityDelegate()

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the activity and outlives this
     * fragment's view; its state is still there when the view is recreated.
     */
    internal val myMapViewModel: MyMapViewModel by sharedViewModel()

    /**
     * Inflated from the fragment's own layoutInflater with no parent view group.
     */
    internal val viewBinding by lazyFragment { FragmentMyMapBinding.inflate(layoutInflater) }

    /**
     * Returns the binding root, ignoring container, so layout params are assigned when the parent
     * attaches the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = viewBinding.root

    /**
     * All view-bound setup lives here, after the view exists, and is tied to viewLifecycleOwner,
     * so it is rebuilt for every new view and torn down with it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so view
        // events are handled only while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            myMapViewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderViewEvent)
        }
        // The state collector gets the fragment itself so it can reach viewBinding and other
        // internal members.
        viewLifecycleOwner.lifecycleScope.launch {
            myMapViewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(MyMapViewStateCollector(this@MyMapFragment))
        }
        // One listener serves both Compose surfaces, so a header action and a body action with the
        // same event behave identically.
        val eventsListener: (MyMapScreenEvent) -> Unit = { event ->
            when (event) {
                MyMapScreenEvent.CloseScreen -> {
                    findNavController().navigateUp()
                }

                MyMapScreenEvent.RefreshMap -> {
                    myMapViewModel.refresh()
                }

                MyMapScreenEvent.EditMap -> {
                    myMapViewModel.openEditMode()
                }

                is MyMapScreenEvent.DeleteCommunityRoute -> {
                    myMapViewModel.deleteCommunityRoute(event.routeId)
                }

                is MyMapScreenEvent.DeletePlannedRoute -> {
                    myMapViewModel.deletePlannedRoute(event.routeId)
                }

                is MyMapScreenEvent.DeletePlace -> {
                    myMapViewModel.deletePlace(event.placeId)
                }

                is MyMapScreenEvent.OpenPlannedRoutePrev -> {
                    // The view model records the preview while the port pins the route on the map
                    // and fits it into the given bounds.
                    myMapViewModel.openPlannedRoutePrev(event.routeId)
                    userMapPort?.selectRoute(
                        route = PinnedRouteId.PlannedRoute(event.routeId),
                        mapBounds = event.bounds,
                    )
                    // The show-more handler is replaced on every preview or selection, so it
                    // always opens the item selected most recently.
                    viewBinding.showMoreButton.onClick {
                        userMapPort?.openPlannedRoute(event.routeId.asUuid())
                    }
                }

                is MyMapScreenEvent.OpenCommunityRoutePrev -> {
                    myMapViewModel.openCommunityRoutePrev(event.routeId)
                    userMapPort?.selectRoute(
                        route = PinnedRouteId.CommunityRoute(event.routeId),
                        mapBounds = event.bounds,
                    )
                    // For community routes the show-more button opens the online detail, while a
                    // direct OpenCommunityRoute uses the my-map community detail instead.
                    viewBinding.showMoreButton.onClick {
                        routeDetailNavigator.startOnlineDetail(
                            context = requireActivity(),
                            routeId = GalmeliaRouteId(event.routeId.asInt()),
                        )
                    }
                }

                is MyMapScreenEvent.OpenPlacePrev -> {
                    myMapViewModel.openPlacePrev(event.pointId)
                    userMapPort?.selectPlace(
                        placeId = event.pointId,
                        name = event.name,
                        position = event.position
                    )
                    viewBinding.showMoreButton.onClick {
                        userMapPort?.openMyPoint(event.pointId)
                    }
                }

                is MyMapScreenEvent.OpenPlannedRoute -> {
                    // Opens the full planned route directly, without a preview or map selection
                    // first.
                    userMapPort?.openPlannedRoute(event.routeId.asUuid())
                }

                is MyMapScreenEvent.OpenCommunityRoute -> {
                    routeDetailNavigator.startMyMapCommunityRouteDetail(
                        context = requireActivity(),
                        routeId = GalmeliaRouteId(event.routeId.asInt()),
                    )
                }

                is MyMapScreenEvent.OpenPlace -> {
                    userMapPort?.openMyPoint(event.pointId)
                }

                is MyMapScreenEvent.OpenUserProfile -> {
                    // The profile screen receives the user id and login through the intent extras
                    // that putIntentExtras adds.
                    inAppNavigator.openUserProfile(
                        AppNavigationRequest(
                            requireActivity(),
                            putIntentExtras = {
                                it.putExtras(
                                    Bundle().putId(event.userId).putUserLogin(event.userLogin)
                                )
                            }
                        )
                    )
                }

                MyMapScreenEvent.SelectCommunityRoutes -> {
                    myMapViewModel.selectCommunityRoutes()
                }

                MyMapScreenEvent.SelectPlannedRoutes -> {
                    myMapViewModel.selectPlannedRoutes()
                }

                MyMapScreenEvent.SelectMyPlaces -> {
                    myMapViewModel.selectMyPoints()
                }

                MyMapScreenEvent.ShowSearch -> {
                    myMapViewModel.showSearch()
                }

                MyMapScreenEvent.HideSearch -> {
                    myMapViewModel.hideSearch()
                }

                MyMapScreenEvent.ShowNormalMode -> {
                    myMapViewModel.showNormalMode()
                }

                MyMapScreenEvent.ShowDeleteMode -> {
                    myMapViewModel.showDeleteMode()
                }

                is MyMapScreenEvent.ChangeSearchText -> {
                    myMapViewModel.updateSearchText(event.text)
                }

                MyMapScreenEvent.OpenMapPlanner -> {
                    // This screen is popped first, so the route planner panel is shown on the
                    // underlying map rather than behind this screen.
                    findNavController().popBackStack()
                    userMapPort?.showFindRoutePanelWithUserLocation()
                }

                MyMapScreenEvent.OpenMapSearch -> {
                    // Same order as the planner: leave this screen, then let the port show route
                    // search on the map.
                    findNavController().popBackStack()
                    userMapPort?.showSearchRoutes()
                }

                MyMapScreenEvent.ClearSearchText -> {
                    myMapViewModel.clearSearchText()
                }

                MyMapScreenEvent.ChangeSortType -> {
                    myMapViewModel.changeSortType()
                }

                MyMapScreenEvent.AddNewMyPlace -> {
                    myMapViewModel.addNewMyPlace()
                }

                MyMapScreenEvent.HideSwipeLeftTutorial -> {
                    myMapViewModel.hideSwipeLeftTutorial()
                }

                MyMapScreenEvent.HideSwipeRightTutorial -> {
                    myMapViewModel.hideSwipeRightTutorial()
                }

                MyMapScreenEvent.HidePullToRefreshTutorial -> {
                    myMapViewModel.hidePullToRefreshTutorial()
                }

                MyMapScreenEvent.HideWorksOfflineTutorial -> {
                    myMapViewModel.hideWorksOfflineTutorial()
                }

                MyMapScreenEvent.ShowTutorial -> {
                    myMapViewModel.openTutorial()
                }

                MyMapScreenEvent.ShowVisibilityMode -> {
                    myMapViewModel.showVisibilityMode()
                }

                is MyMapScreenEvent.DeselectTag ->
                    myMapViewModel.deselectTag(event.tagId)

                is MyMapScreenEvent.SelectTag ->
                    myMapViewModel.selectTag(event.tagId)

                is MyMapScreenEvent.ChangeMap -> {
                    myMapViewModel.changeMyMap(event.mapId)
                }

                MyMapScreenEvent.AddNewMyMap -> {
                    myMapViewModel.addNewMyMap()
                }

                is MyMapScreenEvent.HidePlace -> {
                    myMapViewModel.hidePlace(event.placeId)
                }

                is MyMapScreenEvent.HideCommunityRoute -> {
                    myMapViewModel.hideCommunityRoute(event.routeId)
                }

                is MyMapScreenEvent.HidePlannedRoute -> {
                    myMapViewModel.hidePlannedRoute(event.routeId)
                }

                is MyMapScreenEvent.ShowPlace -> {
                    myMapViewModel.showPlace(event.placeId)
                }

                is MyMapScreenEvent.ShowCommunityRoute -> {
                    myMapViewModel.showCommunityRoute(event.routeId)
                }

                is MyMapScreenEvent.ShowPlannedRoute -> {
                    myMapViewModel.showPlannedRoute(event.routeId)
                }

                MyMapScreenEvent.HideAllItems -> {
                    myMapViewModel.hideAllItems()
                }

                MyMapScreenEvent.ShowAllItems -> {
                    myMapViewModel.showAllItems()
                }

                MyMapScreenEvent.OpenAllMaps -> {
                    myMapViewModel.openAllMaps()
                }

                MyMapScreenEvent.ShareMap -> {
                    myMapViewModel.shareMap()
                }
            }
        }
        // The header and the body each collect viewState on their own with
        // collectAsStateWithLifecycle, so both recompose from the same source independently.
        viewBinding.composeHeaderView.setContent {
            val state = myMapViewModel.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                // MyMapPreviewBar is constructed with the fragment and then invoked; the trailing
                // call renders it inside the theme.
                MyMapPreviewBar(state, eventsListener, this@MyMapFragment)()
            }
        }
        viewBinding.composeView.setContent {
            val state = myMapViewModel.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                // The body surface gets no fragment reference; everything it needs goes through
                // the state and the shared listener.
                MyMapScreenSurface(state, eventsListener).Content()
            }
        }

        // Called after both collectors are launched; it pairs with screenClosed in onDestroyView.
        myMapViewModel.screenOpen()
        prepareInsets()
    }

    override fun onDestroyView() {
        // Called before super so the view model is told about the close while the view still
        // exists.
        myMapViewModel.screenClosed()
        super.onDestroyView()
    }

    /**
     * Sizes the top and bottom spacer views to the system bars plus 1dp, and lifts showMoreButton
     * above the bottom bar. Example: with a bottom inset of 48px at density 2, dip(16) is 32px, so
     * the bottom margin becomes 80px. The insets are returned unchanged, so child views still
     * receive them.
     */
    private fun prepareInsets() {
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            viewBinding.marginTop.updateLayoutParams {
                // requireContext is safe here because the listener only runs while the view is
                // attached.
                height = windowInsets.systemWindowInsetTop + requireContext().dip(1)
            }
            viewBinding.marginBottom.updateLayoutParams {
                height = windowInsets.systemWindowInsetBottom + requireContext().dip(1)
            }
            viewBinding.showMoreButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = dip(16) + windowInsets.systemWindowInsetBottom
            }
            windowInsets
        }
    }

    /**
     * Handles one-off view model events. Map selections here mirror the preview branches of the
     * screen listener, but the view model starts them, so each also rebinds showMoreButton.
     */
    internal fun renderViewEvent(viewEvent: MyMapViewEvent) {
        when (viewEvent) {
            is MyMapViewEvent.ShareMyMap -> {
                shareMyMap(
                    context = requireContext(),
                    mapName = viewEvent.name,
                    shareUrl = viewEvent.url,
                )
            }

            is MyMapViewEvent.OpenEditDialog -> {
                EditMyMapDialog().apply {
                    // When myMapId is null the dialog receives an empty bundle, with no map id.
                    arguments = Bundle().apply { viewEvent.myMapId?.let { putMyMapId(it) } }
                }.show(childFragmentManager, "EDIT_MY_MAP")
            }

            is MyMapViewEvent.SelectCommunityRoute -> {
                // Pins the community route on the map and fits it into the bounds the view model
                // supplied.
                userMapPort?.selectRoute(
                    route = PinnedRouteId.CommunityRoute(viewEvent.routeId),
                    mapBounds = viewEvent.mapBounds,
                )
                viewBinding.showMoreButton.onClick {
                    routeDetailNavigator.startOnlineDetail(
                        context = requireActivity(),
                        routeId = GalmeliaRouteId(viewEvent.routeId.asInt()),
                    )
                }
            }

            is MyMapViewEvent.SelectPlannedRoute -> {
                // Planned routes are pinned by their id and opened by its UUID form.
                userMapPort?.selectRoute(
                    route = PinnedRouteId.PlannedRoute(viewEvent.routeId),
                    mapBounds = viewEvent.mapBounds,
                )
                viewBinding.showMoreButton.onClick {
                    userMapPort?.openPlannedRoute(viewEvent.routeId.asUuid())
                }
            }

            is MyMapViewEvent.SelectPlace -> {
                // Places are pinned by id with their name and position, and show-more opens the
                // point by the same id.
                userMapPort?.selectPlace(
                    placeId = viewEvent.placeId,
                    name = viewEvent.name,
                    position = viewEvent.position,
                )
                viewBinding.showMoreButton.onClick {
                    userMapPort?.openMyPoint(viewEvent.placeId)
                }
            }

            is MyMapViewEvent.PlannedRouteDeleted ->
                requireContext().showSnackBar(viewBinding.root, R.string.route_has_been_removed, R.string.undo) {
                    myMapViewModel.restorePlannedRoute(viewEvent.routeId)
                }

            is MyMapViewEvent.CommunityRouteDeleted ->
                requireContext().showSnackBar(viewBinding.root, R.string.route_has_been_removed, R.string.undo) {
                    // Undo restores the community route that was just removed.
                    myMapViewModel.restoreCommunityRoute(viewEvent.routeId)
                }

            is MyMapViewEvent.PlaceDeleted ->
                requireContext().showSnackBar(viewBinding.root, R.string.place_has_been_removed, R.string.undo) {
                    // Undo restores the removed place by the point id carried in the event.
                    myMapViewModel.restorePlace(viewEvent.pointId)
                }

            MyMapViewEvent.OpenAddNewPlaceScreen -> {
                // Opens the add-point screen with an empty bundle, so no place data is pre-filled.
                userMapPort?.openAddNewMyPoint(Bundle())
            }

            MyMapViewEvent.SignInToAddPlaces ->
                requireContext().showSnackBar(viewBinding.root, R.string.msg_sign_in_to_see_or_add_your_points, R.string.log_in) {
                    inAppNavigator.openSignInScreen(AppNavigationRequest(requireActivity()))
                }

            MyMapViewEvent.BuyProToAddMorePlaces ->
                requireContext().showSnackBar(viewBinding.root, R.string.local_galmelia_only_premium_users_can_add_more_than_4_points, R.string.account_join) {
                    inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
                }

            MyMapViewEvent.ShowBuyProMessage ->
                requireContext().showBuyProSnackBar(viewBinding.root) {
                    inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
                }

            MyMapViewEvent.OpenAddNewMapDialog ->
                AddNewMyMapDialog().show(childFragmentManager, "ADD_NEW_MY_MAP")

            MyMapViewEvent.MyMapAdded ->
                requireContext().longToast(R.string.new_my_map_added)

            MyMapViewEvent.SortedByAddDate -> {
                // Cancel the previous short toast first, so only the newest sort or visibility
                // message is on screen.
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    pl.norririo.library.treespotTranslationsLibrary.R.string.sort_by_date,
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }

            MyMapViewEvent.SortedAlphabetically -> {
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    pl.norririo.library.treespotTranslationsLibrary.R.string.sort_by_name,
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }

            MyMapViewEvent.HideAllItems -> {
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    R.string.hide_all,
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }

            MyMapViewEvent.ShowAllItems -> {
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    R.string.show_all,
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }

            MyMapViewEvent.OpenMyMapList -> {
                // Opening the map list is left to the activity through the port.
                userMapPort?.openMyMapList()
            }

            MyMapViewEvent.MyMapUpToDate -> {
                // Same cancel-then-replace pattern as the other short toasts.
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    R.string.my_map_is_up_to_date,
                    Toast.LENGTH_SHORT
                ).apply { show() }
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with the URL as the text and the map name as EXTRA_TITLE,
     * wrapped in a chooser with a null title so the system's default chooser title is used.
     */
    private fun shareMyMap(context: Context, mapName: String, shareUrl: String) {
        context.startActivity(
            Intent.createChooser(
                Intent().apply {
                    type = "text/plain"
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                    putExtra(Intent.EXTRA_TITLE, mapName)
                }, null
            )
        )
    }
}
