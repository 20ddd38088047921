package pl.norririo.galmelia.userMap.userFeature

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.photoUtilsLibrary.putPhoto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideKeyboard
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.extensions.asLatLngAlt
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.saveToGallery
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery.SavePhotosInPhoneGalleryDialog
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.addPoi.AddPoiActivity
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.recordTrack.recording.RecordingTrackViewEvent
import pl.norririo.galmelia.recordTrack.recording.SaveGallery
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.search.viewModel.SearchHintEvent
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.chip.RequestModifierChipFactory
import pl.norririo.galmelia.userMap.search.data.TripsViewEvent
import pl.norririo.galmelia.userMap.search.data.TripsViewState
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort

class UserMapFeatureActivity :
    DrawerActivity(),
    MapPreviewInteractionListener,
    InsetsProvider,
    RecordingPort,
    UserMapPort,
    BottomPanelPort,
    RouteQueryPort,
    SearchHintPort,
    SearchUserMapPort {

    private lateinit var viewBinding: ActivityUserMapBinding
    /**
     * Last top system-window inset in pixels, taken from applyInsets.
     */
    private var topInsets = 0
    /**
     * Routes top-panel events from the find-route feature to the view models, the ad and the
     * navigator.
     */
    private fun resolveFindRouteEvent(event: FindRouteTopPanelViewEvent) {

        when (event) {
            is FindRouteTopPanelViewEvent.SpecificationSketchChanged -> {
                userMapViewModel.showFindRouteMarkers(event.sketch)
            }

            is FindRouteTopPanelViewEvent.StartFindingRoute -> {
                // An invalid specification is reported as too short. For a valid one, the ad is
                // shown and loading starts before the route request is made.
                if (event.specification.isValid()) {
                    fullScreenAd.show()
                    findRouteBottomViewModel.showLoading()
                    userMapFeatureViewModel.tryToFindRoute(event.specification)
                } else {
                    showRouteTooShort()
                }
            }

            // Passing null is how the top panel is told that route finding was cancelled.
            FindRouteTopPanelViewEvent.CancelFindingRoute -> findRouteTopViewModel.findingRoutePanelStateChanged(
                null
            )

            is FindRouteTopPanelViewEvent.CannotAddNewLabel -> showSnackBar(
                viewBinding.root,
                pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_only_premium_users_can_add_more_than_4_points,
                pl.norririo.galmelia.coreAndroid.R.string.account_join
            ) {
                inAppNavigator.openProScreen(AppNavigationRequest(this))
            }

            is FindRouteTopPanelViewEvent.MoveCameraToPoint ->
                userMapViewModel.moveCameraToPosition(event.position)
        }
    }

    /**
     * Handles every trips event and keeps the search, map and result view models in step.
     */
    private fun renderRouteFeatureViewEvent(viewEvent: TripsViewEvent) {
        when (viewEvent) {
            TripsViewEvent.MoveToSearchScreen -> {
                searchViewModel.onSearchViewClicked()
            }

            is TripsViewEvent.OnQuerySubmitted -> {
                val query = viewEvent.query
                searchViewModel.onQuerySubmitted(query)
                // Pops everything above the advertisement panel, keeping the panel itself, so the
                // result screen always lands directly on top of it.
                controller.popBackStack(R.id.advertisementPanelFragment, false)
                controller.navigate(R.id.action_global_to_tripResultFragment)
                routeFeatureViewModel.loadByQuery(query)
            }

            is TripsViewEvent.OnFiltersSubmitted -> {
                searchViewModel.onFilterChanged()
                val currentDestination = controller.currentDestination
                // Goes to the result screen only when it is not already current (or nothing is),
                // so a filter change on that screen reloads in place instead of stacking a second
                // result screen.
                if (currentDestination == null || currentDestination.id != R.id.tripResultFragment) {
                    controller.popBackStack(R.id.advertisementPanelFragment, false)
                    controller.navigate(R.id.action_global_to_tripResultFragment)
                }
                routeFeatureViewModel.executeLoad()
            }

            is TripsViewEvent.OnFiltersRemoved -> {
                searchViewModel.onFilterChanged()
                val currentDestination = controller.currentDestination
                if (currentDestination == null || currentDestination.id != R.id.tripResultFragment) {
                    controller.popBackStack(R.id.advertisementPanelFragment, false)
                    controller.navigate(R.id.action_global_to_tripResultFragment)
                }
                routeFeatureViewModel.executeLoad()
            }

            TripsViewEvent.RemoveQuery -> {
                viewBinding.routeSearchView.clearEditTextValue()
            }

            TripsViewEvent.ResultScreenClosed -> {
                searchViewModel.onResultClosed()
                mapViewModel.onResultClosed()
                resultViewModel.clearResultList()
            }

            is TripsViewEvent.SearchScreenClosed -> {
                searchViewModel.cancelQueering(viewEvent.showSearchViewLoading)
            }

            is TripsViewEvent.TripsLoaded -> {
                val string = getString(pl.norririo.galmelia.coreAndroid.R.string.search_routes)
                searchViewModel.onLoadFinished(string)
                mapViewModel.onRoutesLoaded(viewEvent.trips)
                resultViewModel.onTripsLoaded(viewEvent.trips, viewEvent.loadingSuccess)
            }

            TripsViewEvent.TripsLoadingProgress -> {
                resultViewModel.tripsLoadingProgress()
            }

            TripsViewEvent.TripsLoadingSuccess -> resultViewModel.tripsLoadingSuccess()

            is TripsViewEvent.ErrorWhileLoadingTrips -> {
                val string = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                searchViewModel.onLoadFinished(string)

                // A connection issue is checked before a server issue, so it wins if both are
                // flagged.
                when {
                    viewEvent.error.isConnectionIssue -> showErrorDialog(FindRouteErrorType.NO_INTERNET)
                    viewEvent.error.isConnectToServerIssue -> showErrorDialog(FindRouteErrorType.SERVER_ISSUE)
                    else -> unknownError(viewEvent.error)
                }
            }

            TripsViewEvent.MoveToFilterScreen -> {
                openFilterScreen()
            }

            // On an empty result the error dialog, the label, the map and the list are all
            // updated, and the list is cleared instead of showing stale trips.
            TripsViewEvent.NoneTripsLoaded -> {
                showErrorDialog(FindRouteErrorType.COULD_NOT_FIND_ROUTE)
                val string = getString(pl.norririo.galmelia.coreAndroid.R.string.msg_no_route_found)
                searchViewModel.onLoadFinished(string)
                mapViewModel.onNoneTripsLoaded()
                resultViewModel.clearResultList()
            }

            is TripsViewEvent.ShowSelectedRoute -> {
                mapViewModel.onTraceSelected(viewEvent.routeHeader, viewEvent.currentIndex)
            }
        }
    }

    /**
     * Builds the chip for one modifier. Removing the chip asks the model to drop that same
     * modifier.
     */
    private fun mapFilterToChip(
        activity: UserMapFeatureActivity,
        factory: RequestModifierChipFactory,
        modifier: RouteRequestModifier?
    ) = factory.fromGalmeliaFilter(modifier, activity) { modifierToRemove ->
        activity.routeFeatureViewModel.model.requestRemovingModifiers(modifierToRemove)
    }

    private fun renderViewState(
        state: TripsViewState,
        chipFactory: RequestModifierChipFactory
    ) {
        // Modifiers the factory maps to null get no chip and are dropped here.
        val modifiers = state.modifiers.map {
            mapFilterToChip(this, chipFactory, it)
        }.filterNotNull()
            .toMutableList()
        // The "more filters" chip is inserted at index 0 so it always comes first and is shown
        // even when no modifier yields a chip.
        modifiers.add(0, chipFactory.moreFiltersActionChip)

        viewBinding.routeSearchView.setChips(modifiers)

        if (state.showSearchView)
            searchAnimator.showSearchView()
        else
            searchAnimator.hideSearchView()
    }

    private fun resolveHintEvent(event: SearchHintEvent) {
        when (event) {
            SearchHintEvent.MoreFiltersRequested -> {
                // Pops the current destination before hiding the keyboard and opening the filter
                // screen.
                controller.popBackStack()
                hideKeyboard(viewBinding.routeSearchView.editText)
                openFilterScreen()
            }
            is SearchHintEvent.HintSelected -> {
                hintResolver.handle(event.hint, this)
                viewBinding.routeSearchView.clearSearchLabelFocus()
            }
        }
    }

    /**
     * The factory's "more filters" chip is wired once here and reused by every renderViewState
     * call.
     */
    private fun setupChips(): RequestModifierChipFactory =
        RequestModifierChipFactory(this).also { factory ->
            factory.moreFiltersActionChip.onClick {
                routeFeatureViewModel.onMoreFiltersClicked()
            }
        }

    /**
     * Handles recording events: photo capture, saving to the gallery and opening the add-POI
     * screen.
     */
    private fun renderViewEvent(viewEvent: RecordingTrackViewEvent) {
        when (viewEvent) {
            is RecordingTrackViewEvent.OpenAddPhoto -> {

                // Any throwable from saving or opening the next screen ends in one generic toast;
                // if saving to the gallery throws, the add-POI screen is not opened.
                try {
                    when (viewEvent.saveGallery) {
                        SaveGallery.Save -> {
                            saveToGallery(viewEvent.photoFile)
                            toast(getString(pl.norririo.galmelia.coreAndroid.R.string.photo_saved_in_gallery))
                            openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
                        }

                        // Here only the dialog is shown; the add-POI screen is not opened in this
                        // branch.
                        SaveGallery.NoPermission -> {
                            SavePhotosInPhoneGalleryDialog().show(
                                supportFragmentManager,
                                "SAVE_PHOTOS_IN_GALLERY"
                            )
                        }

                        SaveGallery.DontSave -> {
                            openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
                        }
                    }
                } catch (t: Throwable) {
                    toast(getString(pl.norririo.galmelia.coreAndroid.R.string.error_unknown))
                }
            }

            is RecordingTrackViewEvent.SaveInGallery -> {
                saveToGallery(viewEvent.photoFile)
                openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
            }

            is RecordingTrackViewEvent.NoPermissionError -> {
                toast(pl.norririo.galmelia.coreAndroid.R.string.msg_require_file)
                openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
            }

            RecordingTrackViewEvent.ErrorOccurred -> toast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            is RecordingTrackViewEvent.StartPhoto -> {
                var lastLocation = recordingViewModel.lastLocation
                // The stored location is fetched with a 30-second duration, but it is used only
                // when the recording view model has no location.
                val lastSavedLocation = getLastSavedLocation(30.toDuration(DurationUnit.SECONDS))
                if (lastLocation == null) {
                    lastLocation = lastSavedLocation.asLatLngAlt()
                }
                // A photo POI needs a position, so with neither location the screen is not opened
                // and a toast is shown.
                if (lastLocation != null) {
                    val i = Intent(this, AddPoiActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLatLng(lastLocation)
                    i.putExtras(bundle)
                    startActivity(i)
                } else
                    toast(getString(pl.norririo.galmelia.coreAndroid.R.string.the_location_not_found))
            }
        }
    }

    /**
     * Opens the add-POI screen with both the position and the photo file in its extras.
     */
    private fun openAddPoiScreen(photoFile: File, position: LatLng) {
        val i = Intent(this, AddPoiActivity::class.java)
        val bundle = Bundle()
        bundle.putLatLng(position)
        bundle.putPhoto(Photo.File.from(photoFile))
        i.putExtras(bundle)
        startActivity(i)
    }

    private fun applyInsets(insets: Insets) {
        // The raw system inset is kept, not the clamped margin computed below.
        topInsets = insets.systemWindowInsetTop
        mapInsetsProvider.saveInsets(insets.systemWindowInsetTop, insets.systemWindowInsetBottom)
        // The top margin is never less than 32dp; for example, at density 2.0 an inset of 48px
        // gives max(64, 48) = 64px, while an inset of 96px is used as is.
        val topPadding = maxOf(dip(32), insets.systemWindowInsetTop)
        val searchView = viewBinding.routeSearchView
        val params = searchView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topPadding
        searchView.layoutParams = params
    }
}
