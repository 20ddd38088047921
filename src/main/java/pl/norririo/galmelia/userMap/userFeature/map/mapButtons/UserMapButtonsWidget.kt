/*
 * Turns each UserMapButtonsViewState emitted by the model into the layout of the map's overlay
 * controls. For every MapState, renderView shows or hides the button groups and moves two
 * guidelines that anchor the top and bottom icon columns. It also sets the scale bar and
 * navigating view margins. The stored topInsets and bottomInsets are added to those offsets and
 * stay 0 until initInsets runs, which stores them and re-renders from the model's current state.
 * preloadInsets positions the guidelines directly without storing anything, so the next render
 * overrides it.
 */
package pl.norririo.galmelia.userMap.userFeature.map.mapButtons

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.userMap.databinding.FragmentUserMapBinding
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

/**
 * Holds no view state of its own apart from the two inset values; every visual decision is
 * recomputed from the latest view state on each render.
 */
class UserMapButtonsWidget(
    private val context: Context,
    private val viewBinding: FragmentUserMapBinding,
    private val model: UserMapButtonsModel
) {
    /**
     * Both default margins are dp values that pass through context.dip before use; the Default
     * branch and preloadInsets share them, so changing one moves both layouts.
     */
    private val defaultTopMargin = 108
    private val defaultBottomMargin = 52
    /**
     * Inset fields are raw pixels added unconverted to dip results, and they remain 0 until
     * initInsets is called.
     */
    private var topInsets: Int = 0
    private var bottomInsets: Int = 0

    /**
     * flowWithLifecycle collects only while the owner is at least STARTED and restarts collection
     * on return; the coroutine lives in lifecycleScope, so each call adds another collector until
     * the owner is destroyed.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            model.viewState.flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect(::renderView)
        }
    }

    /**
     * A branch that does not touch a guideline or margin leaves whatever the previous render set,
     * so the visible position depends on the prior state as well as the current one.
     */
    private fun renderView(viewState: UserMapButtonsViewState) {
        when (viewState.mapState) {
            MapState.Default -> {
                viewBinding.recordingButton.showView()
                renderRecordingState(viewState.recordingState)
                hideNavigationButtons()
                showAllMapButtons(viewState.myMapViewState)
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                // On the main screen the POI button needs both flags, while the Recording branch
                // checks only the enabled flag.
                showAddRecordingPoiButtonIfEnabled(
                    viewState.addRecordingPoiButtonEnabled && viewState.isAddRecordingPoiButtonVisibleOnMainScreen
                )
                hideBackButton()

                // With topInsets 48 px on a density-2 screen, the top guideline lands at 48 + 216
                // = 264 px.
                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets + context.dip(defaultTopMargin))
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(bottomInsets + context.dip(defaultBottomMargin))

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = context.dip(44) }
                // Only this branch points the zoom-out button's bottom at the location button;
                // other states keep whatever constraint was last set.
                viewBinding.zoomOutButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.bottomToTop = pl.norririo.galmelia.userMap.R.id.user_map_location_button
                }
                viewBinding.navigatingView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topInsets + context.dip(132)
                }

                // This runs after showAllMapButtons, so myMapButton is already visible and
                // renderMyMapState can show the count badge.
                renderMyMapState(viewState.myMapViewState)
            }

            MapState.Navigate -> {
                viewBinding.recordingButton.hideView()
                hideAllMapButtons()
                viewBinding.navigationStateItemMapCenter.showView()
                viewBinding.navigationStateItemSound.showView()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()

                // Navigation pushes the top icons lower than Default (124 vs 108 dp) to clear the
                // navigation header area.
                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets + context.dip(124))
                // In portrait the bottom icons sit 120 dp above the inset; in landscape only 16
                // dp, since the bottom panel does not occupy that space there.
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(
                    if (context.isLandscape().not()) bottomInsets + context.dip(120) else bottomInsets + context.dip(16)
                )

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = context.dip(100) }
            }

            MapState.SearchRoutes -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                showOnlyLocationButton()
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                hideAddRecordingPoiButton()
                hideBackButton()

                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets + context.dip(defaultTopMargin))
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(bottomInsets + context.dip(260))

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = context.dip(260) }
            }

            MapState.SearchRoutesFilters -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }

            MapState.MyMap -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }

            MapState.AddMyPointScreen -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }

            MapState.Recording -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                showOnlyLocationButton()
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                showAddRecordingPoiButtonIfEnabled(viewState.addRecordingPoiButtonEnabled)
                showBackButton()

                // During recording the top guideline sits right at the inset with no extra margin.
                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets)
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(bottomInsets + context.dip(148))

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = context.dip(148) }
                viewBinding.navigatingView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topInsets + context.dip(40)
                }
            }

            MapState.FindRoute -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                showOnlyLocationButton()
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                hideAddRecordingPoiButton()
                hideBackButton()

                // This local shadows the layout param's bottomMargin, which is why the lambda
                // below writes this.bottomMargin explicitly.
                val bottomMargin = if (viewState.isPanelVisible) context.dip(222) else context.dip(16)

                // The top guideline here depends on how many labels are shown and filled, instead
                // of a fixed margin.
                prepareTopIconsGuideline(viewState.labelsCount, viewState.filledLabelsCount)
                prepareBottomIconsGuideline(viewState.isPanelVisible)

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { this.bottomMargin = bottomMargin }
            }

            MapState.SaveFoundRoute -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }

            MapState.PlannedRouteScreen -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                showOnlyLocationButton()
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                hideAddRecordingPoiButton()
                showBackButton()

                // The scale bar sits 300 dp up and the bottom guideline 80 dp above that;
                // bottomInsets is not added in this state.
                val margin = context.dip(300)
                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets)
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(context.dip(80) + margin)

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }

                viewBinding.navigatingView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topInsets + context.dip(40)
                }
            }

            MapState.MyPointScreen -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                showOnlyLocationButton()
                showZoomButtonsIfEnabled(viewState.zoomButtonsEnabled)
                hideAddRecordingPoiButton()
                showBackButton()

                // Same scheme as the planned route screen, with a 360 dp margin plus 20 dp for the
                // icon column.
                val margin = context.dip(360)
                viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets)
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(context.dip(20) + margin)

                viewBinding.scaleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }

                viewBinding.navigatingView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = topInsets + context.dip(40)
                }
            }

            MapState.SearchGlobal -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }

            MapState.TileSettings -> {
                viewBinding.recordingButton.hideView()
                hideNavigationButtons()
                hideAllMapButtons()
                hideZoomButtons()
                hideAddRecordingPoiButton()
                hideBackButton()
            }
        }
    }

    /**
     * Places the guidelines where the Default state would, using the passed insets, and gives the
     * my-map button its bottom offset. The values are not stored, so the next render uses the
     * fields instead.
     */
    fun preloadInsets(topInsets: Int, bottomInsets: Int) {
        viewBinding.guidelineLocationTopIcons.setGuidelineBegin(topInsets + context.dip(defaultTopMargin))
        viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(context.dip(defaultBottomMargin) + bottomInsets)

        viewBinding.myMapButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = bottomInsets + context.dip(4)
        }
    }

    /**
     * Stores the insets first, then re-renders, so the current state's guidelines are recomputed
     * with the new values.
     */
    fun initInsets(topInsets: Int, bottomInsets: Int) {
        this.topInsets = topInsets
        this.bottomInsets = bottomInsets
        invalidateLayout()
    }

    private fun invalidateLayout() {
        // Reads the model's current value directly instead of waiting for the flow to emit again.
        renderView(model.viewState.value)
    }

    /**
     * Every branch applies the same tint and only the icon differs: NotInitialized and null use
     * button_record, Paused uses recording_paused, and Started and Resumed use ic_recording.
     */
    private fun renderRecordingState(recordingState: RecordingState?) {
        when (recordingState) {
            is RecordingState.NotInitialized -> {
                viewBinding.recordingButton.setImageResource(R.drawable.button_record)
                viewBinding.recordingButton.imageTintList = ColorStateList.valueOf(
                    context.loadColor(R.color.recording_color)
                )
            }

            is RecordingState.Paused -> {
                viewBinding.recordingButton.setImageResource(R.drawable.recording_paused)
                viewBinding.recordingButton.imageTintList = ColorStateList.valueOf(
                    context.loadColor(R.color.recording_color)
                )
            }

            is RecordingState.Resumed -> {
                viewBinding.recordingButton.setImageResource(R.drawable.ic_recording)
                viewBinding.recordingButton.imageTintList = ColorStateList.valueOf(
                    context.loadColor(R.color.recording_color)
                )
            }

            is RecordingState.Started -> {
                viewBinding.recordingButton.setImageResource(R.drawable.ic_recording)
                viewBinding.recordingButton.imageTintList = ColorStateList.valueOf(
                    context.loadColor(R.color.recording_color)
                )
            }

            null -> {
                viewBinding.recordingButton.setImageResource(R.drawable.button_record)
                viewBinding.recordingButton.imageTintList = ColorStateList.valueOf(
                    context.loadColor(R.color.recording_color)
                )
            }
        }
    }

    /**
     * Error takes precedence over loading and success. When none of showError, showLoading or
     * showSuccess is set, neither the icon nor the badge is changed.
     */
    private fun renderMyMapState(viewState: MyMapViewState) {
        when {
            viewState.showError -> {
                when {
                    // Both kinds of connection problem share the upload-failure icon; any other
                    // error gets the generic error icon.
                    viewState.isConnectionIssue || viewState.isConnectToServerIssue -> {
                        viewBinding.myMapButton.iconTint = ColorStateList.valueOf(
                            context.loadColor(R.color.button_text)
                        )
                        viewBinding.myMapButton.setIconResource(R.drawable.ic_upload_fail)
                    }

                    else -> {
                        viewBinding.myMapButton.iconTint = ColorStateList.valueOf(
                            context.loadColor(R.color.button_text)
                        )
                        viewBinding.myMapButton.setIconResource(R.drawable.ic_error_small)
                    }
                }

                // The text is cleared as well as hidden, so a later showView from
                // showAllMapButtons cannot reveal a stale count.
                viewBinding.myMapButtonInfo.text = ""
                viewBinding.myMapButtonInfo.hideView()
            }

            viewState.showLoading || viewState.showSuccess -> {
                viewBinding.myMapButton.iconTint = ColorStateList.valueOf(
                    context.loadColor(R.color.button_text)
                )
                viewBinding.myMapButton.setIconResource(R.drawable.ic_my_map_heart)

                // The badge counts planned routes, community routes and places together, e.g. 2 +
                // 1 + 0 shows "3".
                val visibleMyMapRoutesCount = viewState.visiblePlannedRoutesCount +
                    viewState.visibleCommunityRoutesCount +
                    viewState.visiblePlacesCount

                when {
                    visibleMyMapRoutesCount > 0 -> {
                        viewBinding.myMapButtonInfo.text = visibleMyMapRoutesCount.toString()
                        // The badge is revealed only beside a visible button, so in states that
                        // hide the map buttons the text updates but the badge stays hidden.
                        if (viewBinding.myMapButton.isVisible) viewBinding.myMapButtonInfo.showView()
                    }

                    else -> {
                        viewBinding.myMapButtonInfo.text = ""
                        viewBinding.myMapButtonInfo.hideView()
                    }
                }
            }
        }
    }

    /**
     * Disabling hides both zoom buttons rather than leaving them as they were.
     */
    private fun showZoomButtonsIfEnabled(isEnabled: Boolean) {
        when {
            isEnabled -> {
                viewBinding.zoomInButton.showView()
                viewBinding.zoomOutButton.showView()
            }

            else -> {
                hideZoomButtons()
            }
        }
    }

    private fun hideZoomButtons() {
        viewBinding.zoomInButton.hideView()
        viewBinding.zoomOutButton.hideView()
    }

    /**
     * Mirrors the zoom helper: disabled means explicitly hidden.
     */
    private fun showAddRecordingPoiButtonIfEnabled(isEnabled: Boolean) {
        when {
            isEnabled -> {
                viewBinding.addPlaceButton.showView()
            }

            else -> {
                hideAddRecordingPoiButton()
            }
        }
    }

    private fun hideAddRecordingPoiButton() {
        viewBinding.addPlaceButton.hideView()
    }

    /**
     * Gives each label 65 dp for up to four labels and caps the total at 265 dp beyond that. The
     * extra 30 dp applies only when every label, up to four, is filled. For example, 3 labels all
     * filled at density 2 with topInsets 48 gives 48 + 390 + 60 = 498 px; zero labels with zero
     * filled gives 48 + 0 + 60.
     */
    private fun prepareTopIconsGuideline(labelsCount: Int, filledLabelsCount: Int) {
        val labelsPx = when {
            labelsCount <= 4 -> context.dip(65) * labelsCount
            else -> context.dip(265)
        }
        val findStrokePaddingPx = when {
            labelsCount <= 4 && labelsCount == filledLabelsCount -> context.dip(30)
            else -> 0
        }
        viewBinding.guidelineLocationTopIcons.setGuidelineBegin(
            topInsets + labelsPx + findStrokePaddingPx
        )
    }

    /**
     * The 222 dp here matches the scale bar margin chosen in the FindRoute branch when the panel
     * is visible, keeping icons and scale bar aligned above the panel.
     */
    private fun prepareBottomIconsGuideline(isShown: Boolean) {
        when {
            isShown -> {
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(bottomInsets + context.dip(222))
            }

            else -> {
                viewBinding.guidelineLocationBottomIcons.setGuidelineEnd(bottomInsets + context.dip(16))
            }
        }
    }

    /**
     * Hides both navigation items together with their text labels; the Navigate branch shows only
     * the two items, not the texts.
     */
    private fun hideNavigationButtons() {
        viewBinding.navigationStateItemMapCenter.hideView()
        viewBinding.navigationStateLocationText.hideView()
        viewBinding.navigationStateItemSound.hideView()
        viewBinding.navigationStateSoundText.hideView()
    }

    /**
     * The badge is only ever shown here, never hidden, so a zero count relies on renderMyMapState,
     * called later in the Default branch, to hide it.
     */
    private fun showAllMapButtons(viewState: MyMapViewState) {
        val visibleMyMapRoutesCount = viewState.visiblePlannedRoutesCount +
            viewState.visibleCommunityRoutesCount +
            viewState.visiblePlacesCount

        viewBinding.userMapTileButton.showView()
        viewBinding.elevationButton.showView()
        viewBinding.myMapButton.showView()
        if (visibleMyMapRoutesCount > 0) viewBinding.myMapButtonInfo.showView()
        viewBinding.navigateButton.showView()
        viewBinding.userMapLocationButton.showView()
    }

    /**
     * Also hides the count badge, which would otherwise float without its button.
     */
    private fun hideAllMapButtons() {
        viewBinding.userMapTileButton.hideView()
        viewBinding.elevationButton.hideView()
        viewBinding.myMapButton.hideView()
        viewBinding.myMapButtonInfo.hideView()
        viewBinding.navigateButton.hideView()
        viewBinding.userMapLocationButton.hideView()
    }

    /**
     * The location button is the only map button kept, and the badge is hidden with the my-map
     * button.
     */
    private fun showOnlyLocationButton() {
        viewBinding.userMapTileButton.hideView()
        viewBinding.elevationButton.hideView()
        viewBinding.myMapButton.hideView()
        viewBinding.myMapButtonInfo.hideView()
        viewBinding.navigateButton.hideView()
        viewBinding.userMapLocationButton.showView()
    }

    /**
     * The back button appears only in the Recording, PlannedRouteScreen and MyPointScreen
     * branches; every other branch hides it.
     */
    private fun hideBackButton() {
        viewBinding.userMapBackButton.hideView()
    }

    private fun showBackButton() {
        viewBinding.userMapBackButton.showView()
    }
}
