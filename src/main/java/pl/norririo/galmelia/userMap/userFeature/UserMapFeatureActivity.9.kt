package pl.norririo.galmelia.userMap.userFeature

import android.content.Intent
import java.io.File
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.photo.PhotoCallbacks
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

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
     * Every result is passed to all four pickers in turn. Only the callback whose request code
     * matches its own constant applies the photo, so the other view models ignore results meant
     * for a different picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cancel and error callbacks below check no request code, so they show the error toast
        // for whatever picker they are called for.
        addMyPlaceViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    // first() throws NoSuchElementException on an empty list, and a failing
                    // setPhoto throws too; both are caught here and shown as the photo error
                    // toast.
                    if (callRequest == ADD_PLACE_PICKER) {
                        try {
                            addMyPlaceViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        editMyPlaceViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    // Same rule as the add-place picker: an empty file list or a failing setPhoto
                    // ends in the error toast.
                    if (callRequest == EDIT_PLACE_PICKER) {
                        try {
                            editMyPlaceViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        editMyMapViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    // Same rule as the add-place picker: an empty file list or a failing setPhoto
                    // ends in the error toast.
                    if (callRequest == EDIT_MY_MAP_PICKER) {
                        try {
                            editMyMapViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        addMyMapViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    // Same rule as the add-place picker: an empty file list or a failing setPhoto
                    // ends in the error toast.
                    if (callRequest == ADD_MY_MAP_PICKER) {
                        try {
                            addMyMapViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })
    }

    override fun onBackPressed() {
        // This only notifies the view models about the screen being left. It does not return, so
        // the checks below still decide what this press does.
        when (controller.currentDestination?.id) {
            R.id.tripResultFragment -> routeFeatureViewModel.onResultScreenClosed()
            R.id.searchFragment -> routeFeatureViewModel.onSearchHintListClosed()
            R.id.errorDialog -> routeFeatureViewModel.onErrorDialogDismissed()
            R.id.routeRequestModifierFragment -> routeFeatureViewModel.onFilterScreenDismissed()
            R.id.findRouteFragment -> userMapFeatureViewModel.clearPlannedRouteType()
        }
        // The close dialog replaces the back action only while the map is in its default state. In
        // any other map state, back goes on to the checks below.
        if (navigationViewModel.model.isNavigating() && userMapViewModel.viewState.value.mapState == MapState.Default) {
            navigationViewModel.model.showCloseDialog()
            return
        }
        // Each check below handles one layer and returns, so one press closes only the first open
        // layer, in this order.
        if (myMapViewModel.isSearchVisible()) {
            myMapViewModel.hideSearch()
            return
        }
        if (myMapViewModel.isPrevMode()) {
            myMapViewModel.hidePrevMode()
            userMapViewModel.deselectRoute()
            return
        }
        if (tagsViewModel.model.isSearchVisible()) {
            tagsViewModel.model.hideSearch()
            return
        }
        if (myMapListViewModel.isSearchVisible()) {
            myMapListViewModel.hideSearch()
            return
        }
        // When this is true, the whole activity closes instead of the navigation stack being
        // popped.
        if (myMapViewModel.closeOnBack()) {
            finish()
            return
        }
        super.onBackPressed()
        fade()
    }

    override fun submitQuery(query: String) {
        routeFeatureViewModel.onQuerySubmitted(query)
    }

    override fun requestAddingModifiers(modifiers: List<RouteRequestModifier>) {
        routeFeatureViewModel.requestAddingModifiers(modifiers)
    }

    override fun requestRemovingModifier(modifier: RouteRequestModifier) {
        routeFeatureViewModel.model.requestRemovingModifiers(modifier)
    }

    override fun onRouteSelected(routeHeader: RouteTrackHeader, currentIndex: Int) {
        routeFeatureViewModel.selectRoute(routeHeader, currentIndex)
    }

    override fun openFilterScreen() {
        controller.navigateToFilterFragment()
    }

    override fun addPoint(position: LatLng, name: String?, radius: Distance, isRegion: Boolean) {
        // The search screen is popped only if it is on top, so the point is added with the map
        // showing. The hint list is closed in either case.
        if (controller.currentDestination?.id == R.id.searchFragment) {
            controller.popBackStack()
        }
        routeFeatureViewModel.onSearchHintListClosed()
        userMapViewModel.addPoint(position, name, radius, isRegion)
    }

    override fun searchInTheArea() {
        // Without known map bounds nothing is requested.
        userMapViewModel.currentMapBounds?.let { bounds ->
            routeFeatureViewModel.requestAddingModifiers(
                RouteRequestModifier.Bounds(bounds)
            )
        }
    }

    override fun planARoute() {
        routeFeatureViewModel.onSearchHintListClosed()
        showFindRoutePanel()
    }

    override fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>) {
        // When bounds are known, a Bounds modifier is added after the given modifiers, e.g. [A, B]
        // becomes [A, B, Bounds]. Otherwise the list is passed on unchanged.
        mapViewModel.currentMapBounds?.let { bounds ->
            routeFeatureViewModel.requestAddingModifiers(
                modifiers + listOf(RouteRequestModifier.Bounds(bounds))
            )
        } ?: routeFeatureViewModel.requestAddingModifiers(modifiers)
    }

    /**
     * viewBinding must be assigned before this is called, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun loadCacheSearch(text: String) {
        viewBinding.routeSearchView.setQuery(text)
    }

    /**
     * The codes must stay distinct, because each picker callback uses its code to tell its own
     * result from the others.
     */
    companion object {
        const val ADD_PLACE_PICKER = 278325
        const val EDIT_PLACE_PICKER = 234325
        const val EDIT_MY_MAP_PICKER = 278555
        const val ADD_MY_MAP_PICKER = 210555
    }
}
