/*
 * Drives the turn-by-turn banner of the user map screen by writing into a view binding from a
 * navigation view state. renderState is the single entry point: it shows the banner only when the
 * user is navigating, the widget is allowed and a view state exists, and otherwise hides the
 * banner and its close button. Location problems take priority over route progress. Disabled
 * location, missing location and denied permission each show a location icon with a message and
 * hide the distance. Only a successful location reaches the route rendering, which picks the text,
 * distance and icon from the closest instruction or falls back to the remaining distance to the
 * destination.
 */
package pl.norririo.galmelia.userMap.userFeature.map.navigation

import android.content.Context
import pl.norririo.library.androidUtilsLibrary.lowercaseFirstLetter
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationViewLibrary.extensions.getIconResource
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.userMap.databinding.FragmentUserMapBinding

/**
 * Keeps no state between calls. Views keep whatever the last call wrote, so each branch sets its
 * own icon, text and distance visibility.
 */
internal class UserMapNavigationWidget(
    private val context: Context,
    private val viewBinding: FragmentUserMapBinding,
) {

    fun renderState(
        isNavigating: Boolean,
        canShowWidget: Boolean,
        navigationViewState: AppNavigationViewState?,
    ) {
        // All three conditions must hold; for example, navigating with a null view state still
        // takes the hiding path.
        if (isNavigating && canShowWidget && navigationViewState != null) {
            renderNavigatingScreen(navigationViewState)
        } else {
            renderNotNavigating()
        }
    }

    private fun renderNavigatingScreen(
        navigationViewState: AppNavigationViewState
    ) {
        // The banner and close button are shown before the location check, so they stay visible in
        // the three location error branches as well.
        viewBinding.navigatingView.showView()
        with(viewBinding) {
            closeNavigationButton.showView()
        }
        // Only Success goes on to the route state; Disabled, NoLocation and NoPermission replace
        // the instruction with a fixed message instead.
        when (val locationState = navigationViewState.locationState) {
            LocationState.Disabled -> renderLocationDisabledState()
            LocationState.NoLocation -> renderNoLocationState()
            LocationState.NoPermission -> renderNoLocationPermissionState()
            is LocationState.Success -> renderNormalState(navigationViewState.state)
        }
    }

    private fun renderNoLocationPermissionState() {
        with(viewBinding) {
            turnsImageCurrent.setImageResource(R.drawable.ic_location_disabled)
            turnsItemText.setText(pl.norririo.library.translationsLibrary.R.string.location_permission_denied)
            turnsInfoDistance.hideView()
        }
    }

    private fun renderLocationDisabledState() {
        with(viewBinding) {
            turnsImageCurrent.setImageResource(R.drawable.ic_location_disabled)
            turnsItemText.setText(pl.norririo.library.translationsLibrary.R.string.location_disabled)
            turnsInfoDistance.hideView()
        }
    }

    private fun renderNoLocationState() {
        with(viewBinding) {
            turnsImageCurrent.setImageResource(R.drawable.ic_location_disabled)
            turnsItemText.setText(pl.norririo.library.translationsLibrary.R.string.the_location_not_found)
            turnsInfoDistance.hideView()
        }
    }

    private fun renderNormalState(state: pl.norririo.library.navigationEngine.NavigationState?){
        when (state) {
            // A null navigation state hides the banner and close button, undoing what
            // renderNavigatingScreen has just shown.
            null -> with(viewBinding) {
                navigatingView.hideView()
                closeNavigationButton.hideView()
            }

            is pl.norririo.library.navigationEngine.NavigationState.Navigating -> {
                val closestInstruction = state.instructionsOnRoute.closestInstruction
                if (closestInstruction != null) {
                    val instruction = closestInstruction.instruction
                    // For a Finish instruction, the text is the formatted distance followed by the
                    // lowercased "to destination" string, so the same distance appears in both the
                    // text and the distance view. Every other instruction supplies its own text.
                    val isFinish = instruction is NavigationInstruction.Finish
                    val text = if (isFinish) {
                        "${closestInstruction.distanceTo.toStringKmMetres()} ${
                            context.getString(pl.norririo.library.translationsLibrary.R.string.to_destination)
                                .lowercaseFirstLetter()
                        }"
                    } else instruction.text.get(context)
                    viewBinding.turnsItemText.setText(text)
                    // The distance view is shown again here because the location error, Finished
                    // and OutOfRoute branches may have hidden it.
                    viewBinding.turnsInfoDistance.showView()
                    viewBinding.turnsInfoDistance.setText(closestInstruction.distanceTo.toStringKmMetres())
                    // Each instruction type maps to a fixed icon, except Turn, whose icon comes
                    // from its turn type. Finish and ContinueOn share the straight-ahead icon.
                    when (instruction) {
                        is NavigationInstruction.Finish -> viewBinding.turnsImageCurrent.setImageResource(
                            R.drawable.ic_navi_direction
                        )

                        is NavigationInstruction.KeepLeft -> viewBinding.turnsImageCurrent.setImageResource(
                            R.drawable.ic_keep_left
                        )

                        is NavigationInstruction.KeepRight -> viewBinding.turnsImageCurrent.setImageResource(
                            R.drawable.ic_keep_right
                        )

                        is NavigationInstruction.Roundabout -> {
                            viewBinding.turnsImageCurrent.setImageResource(R.drawable.ic_round_about)
                        }

                        is NavigationInstruction.Turn -> {
                            val iconResource = instruction.turnType.getIconResource()
                            viewBinding.turnsImageCurrent.setImageResource(iconResource)
                        }
                        is NavigationInstruction.ContinueOn -> {
                            viewBinding.turnsImageCurrent.setImageResource(R.drawable.ic_navi_direction)
                        }
                        is NavigationInstruction.StopReached -> {
                            viewBinding.turnsImageCurrent.setImageResource(R.drawable.ic_navi_stop)
                        }
                    }
                } else {
                    // With no closest instruction, the remaining distance to the destination fills
                    // the same text-plus-distance layout used for Finish, with the straight-ahead
                    // icon.
                    val distance = state.locationOnRoute.distanceToDestination
                    viewBinding.turnsItemText.setText(
                        "${distance.toStringKmMetres()} ${
                            context.getString(pl.norririo.library.translationsLibrary.R.string.to_destination)
                                .lowercaseFirstLetter()
                        }"
                    )
                    viewBinding.turnsInfoDistance.showView()
                    viewBinding.turnsImageCurrent.setImageResource(R.drawable.ic_navi_direction)
                    viewBinding.turnsInfoDistance.setText(distance.toStringKmMetres())
                }
            }

            // Finished and OutOfRoute hide the distance and show a fixed icon and message taken
            // from the treespot translations resources.
            pl.norririo.library.navigationEngine.NavigationState.Finished -> {
                viewBinding.turnsImageCurrent.setImageResource(R.drawable.hand_icon)
                viewBinding.turnsInfoDistance.hideView()
                viewBinding.turnsItemText.setText(pl.norririo.library.treespotTranslationsLibrary.R.string.navigation_finished)
            }

            is pl.norririo.library.navigationEngine.NavigationState.OutOfRoute -> {
                viewBinding.turnsImageCurrent.setImageResource(R.drawable.ic_warning)
                viewBinding.turnsInfoDistance.hideView()
                viewBinding.turnsItemText.setText(pl.norririo.library.treespotTranslationsLibrary.R.string.you_are_off_the_road)
            }
        }
    }

    /**
     * Only the banner container and close button are hidden. The icon and texts inside keep the
     * values from the last render until the next navigating render overwrites them.
     */
    private fun renderNotNavigating() {
        viewBinding.navigatingView.hideView()
        viewBinding.closeNavigationButton.hideView()
    }
}
