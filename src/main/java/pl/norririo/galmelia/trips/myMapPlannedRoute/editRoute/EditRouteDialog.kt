/*
 * Edits a planned route's name, description, color and trace type, starting from values passed in
 * the fragment arguments. The starting color and trace type are pushed into
 * EditRouteDialogViewModel, and a Compose screen observes that view model's state, so style
 * changes show up at once. Screen events either close the dialog, send a save to the shared
 * MyMapPlannedRouteViewModel, or open child dialogs. onAttachFragment wires those child dialogs
 * back, so a picked style updates the edit view model and a confirmed removal deletes the route
 * and closes this dialog.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.coreAndroid.extensions.getColor
import pl.norririo.galmelia.coreAndroid.extensions.getDescription
import pl.norririo.galmelia.coreAndroid.extensions.getIndex
import pl.norririo.galmelia.coreAndroid.extensions.getName
import pl.norririo.galmelia.coreAndroid.extensions.getOrNull
import pl.norririo.galmelia.coreAndroid.extensions.putColor
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.databinding.DialogEditPlannedRouteBinding
import pl.norririo.galmelia.trips.detail.dialog.PickColorDialog
import pl.norririo.galmelia.trips.detail.dialog.putTraceType
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewModel
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class EditRouteDialog : DialogFragment() {

    /**
     * Inflated lazily from layoutInflater; onCreateView hands back its root as the dialog content.
     */
    private val viewBinding by lazyFragment { DialogEditPlannedRouteBinding.inflate(layoutInflater) }

    /**
     * Koin's sharedViewModel gives activity-scoped instances, so both view models are shared with
     * the hosting screen and with the child dialogs' callbacks.
     */
    private val editRouteViewModel: EditRouteDialogViewModel by sharedViewModel()

    private val viewModel: MyMapPlannedRouteViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)
            .apply {
                // Removing the title and making the window background transparent lets the rounded
                // Compose background set the dialog's visible shape.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The window is full width and only as tall as its content.
        dialog?.window?.setLayout(
            MATCH_PARENT,
            WRAP_CONTENT
        )

        // Missing arguments fall back to an empty name and description and a null color.
        val name = arguments?.getName() ?: ""
        val description = arguments?.getDescription() ?: ""
        val color = arguments?.getColor()
        // The trace type is stored in the arguments as an index into RouteOnMapTraceType.entries.
        val traceType = RouteOnMapTraceType.entries.getOrNull(arguments?.getIndex())

        // Seeds the edit state so the screen opens with the route's current style.
        editRouteViewModel.setStyle(color, traceType)

        viewBinding.composeView.setContent {
            // Collected with lifecycle awareness, so a style set by PickColorDialog recomposes the
            // screen.
            val editedColor by editRouteViewModel.colorState.collectAsStateWithLifecycle()
            val editedTraceType by editRouteViewModel.traceTypeState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                EditRouteScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(GalmeliaColors.primaryBackground, RoundedCornerShape(16.dp)),
                    name = name,
                    description = description,
                    color = editedColor,
                    type = editedTraceType,
                    events = { event ->
                        when (event) {
                            EditRouteScreenEvent.CloseDialog -> {
                                dismiss()
                            }

                            is EditRouteScreenEvent.SaveRoute -> {
                                // The event carries the edited values, which the shared view model
                                // applies before this dialog closes.
                                viewModel.editRoute(
                                    name = event.name,
                                    description = event.description,
                                    color = event.color,
                                    traceType = event.traceType
                                )
                                dismiss()
                            }

                            is EditRouteScreenEvent.EditStyle -> {
                                // Shown through childFragmentManager so onAttachFragment receives
                                // it. Its arguments carry the style now being edited.
                                PickColorDialog().apply {
                                    arguments =  Bundle()
                                        .putTraceType(event.type)
                                        .putColor(event.color)
                                }.show(childFragmentManager, "COLOR_DIALOG")
                            }

                            EditRouteScreenEvent.DeleteRoute -> {
                                // Also a child fragment, so its remove callback is set in
                                // onAttachFragment.
                                RemovePlannedRouteDialog().show(childFragmentManager, "REMOVE_ROUTE_DIALOG")
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Called for each child fragment attached here, including child fragments restored after
     * recreation. Lambda callbacks are not kept in saved state, so they are set again here.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        when (fragment) {
            is PickColorDialog -> {
                // The picked color and trace type arrive as one destructured value and replace the
                // edited style. The route itself is only changed when the user saves.
                fragment.setOnColorPicked { (color: Color, traceType: RouteOnMapTraceType) ->
                    editRouteViewModel.setStyle(color, traceType)
                }
            }

            is RemovePlannedRouteDialog -> {
                // Confirming removal deletes the route through the shared view model and also
                // closes this dialog, since there is nothing left to edit.
                fragment.onRemoveClick = {
                    viewModel.removeRoute()
                    dismiss()
                }
            }
        }
    }

}
