/*
 * Shows a bottom sheet where the user redeems a voucher code for one map, identified by a MapId
 * carried in the fragment arguments. showNewInstance puts the id into the arguments, and
 * onViewStateRestored reads it back and takes a view model for it from an activity-scoped store.
 * The view state selects the logged-out or logged-in panel and starts the button animation, and
 * one-off events end that animation, show the outcome, open sign-in or dismiss the dialog. Clicks
 * on both panels go back to the same view model, and onCreateDialog makes the sheet open fully
 * expanded.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher

import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentDialogVoucherBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.voucher.data.VoucherViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.voucher.data.VoucherViewState

class VoucherFragmentDialog : BottomSheetDialogFragment() {

    private val viewBinding by lazyFragment { FragmentDialogVoucherBinding.inflate(layoutInflater) }

    private val inAppNavigator by inject<InAppNavigator>()

    /**
     * Scoped to the activity rather than this fragment, so the store and its view models outlive
     * the dialog and are shared with other fragments of the same activity.
     */
    private val voucherViewModelStore: VoucherViewModelStore by sharedViewModel(
        owner = {
            requireActivity()
        }
    )

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Throws IllegalStateException when the arguments or the stored id are missing, as for an
        // instance created without showNewInstance.
        val mapId = checkNotNull(arguments?.getMapId())

        // The model is taken before clearViewModels runs for the same id, and this local reference
        // is what the collectors and click handlers below keep using.
        val voucherViewModel = voucherViewModelStore.getViewModel(mapId)
        voucherViewModelStore.clearViewModels(mapId)

        // Both collectors run in the view lifecycle scope, so they pause below STARTED and end
        // with the view; since this method runs for each new view, every recreated view gets its
        // own collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            voucherViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderViewState)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            voucherViewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderViewEvent)
        }

        with(viewBinding.fragmentDialogVoucherUserNotLogged) {
            voucherGoToLogin.onClick { voucherViewModel.onLoginClicked() }
        }

        with(viewBinding.fragmentDialogVoucherUserLogged) {
            voucherConfirmButton.onClick {
                voucherViewModel.onSubmit(voucherCodeValue.text.toString())
            }
        }
    }

    /**
     * When showContent is false nothing is touched and the panels keep their last state. The
     * loading animation is only started here; it ends through doneLoadingAnimation in
     * renderViewEvent.
     */
    private fun renderViewState(viewState: VoucherViewState) = with(viewBinding) {
        if (viewState.showContent) {
            if (viewState.showUserLoggedOut) {
                fragmentDialogVoucherUserNotLogged.voucherUserNotLoggedRoot.showView()
                fragmentDialogVoucherUserLogged.voucherUserLoggedRoot.hideView()
            } else {
                fragmentDialogVoucherUserNotLogged.voucherUserNotLoggedRoot.hideView()
                fragmentDialogVoucherUserLogged.voucherUserLoggedRoot.showView()
            }

            if (viewState.isButtonLoading)
                fragmentDialogVoucherUserLogged.voucherConfirmButton.startAnimation()

            voucherMapName.text = viewState.mapName
        }
    }

    /**
     * MapBought and PurchaseFailure follow the same steps, finishing the button animation with a
     * color and icon and then swapping the code input for the result text. They differ only in
     * colors, icons and text: success shows fixed text, failure shows the event's errorMessage.
     */
    private fun renderViewEvent(viewEvent: VoucherViewEvent) = when (viewEvent) {
        is VoucherViewEvent.MapBought -> {
            val colorSuccess = loadColor(R.color.colorSuccess)

            viewBinding.fragmentDialogVoucherUserLogged.voucherConfirmButton.doneLoadingAnimation(
                colorSuccess,
                requireContext()
                    .getBitmapFromVectorDrawable(R.drawable.ic_tick)
            )

            hideVoucherCodeViews()

            viewBinding.fragmentDialogVoucherUserLogged.voucherResultText.text =
                "Wykorzystano voucher"
        }
        VoucherViewEvent.NavigateToLogin -> navigateToLogin()
        is VoucherViewEvent.PurchaseFailure -> {
            val colorError = loadColorAttr(com.google.android.material.R.attr.colorError)

            viewBinding.fragmentDialogVoucherUserLogged.voucherConfirmButton.doneLoadingAnimation(
                colorError,
                requireContext()
                    .getBitmapFromVectorDrawable(R.drawable.ic_close)
            )

            hideVoucherCodeViews()

            viewBinding.fragmentDialogVoucherUserLogged.voucherResultText.text =
                viewEvent.errorMessage
        }
        VoucherViewEvent.Dismiss -> dismiss()
    }

    private fun hideVoucherCodeViews() {
        with(viewBinding.fragmentDialogVoucherUserLogged) {
            // Started before any visibility or constraint change, so all the changes below animate
            // together inside the logged-in root.
            TransitionManager.beginDelayedTransition(this.voucherUserLoggedRoot)

            this.voucherCodeLayout.hideView()
            this.voucherDescription.hideView()
            this.voucherCodeDivider.hideView()
            this.voucherResultText.showView()

            // Keep the button pinned to the parent top and place it above the result text
            val params = (this.voucherConfirmButton.layoutParams as ConstraintLayout.LayoutParams)
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToTop = pl.norririo.galmelia.offlineMapsPresentation.R.id.voucher_result_text
            // Assigning layoutParams back requests a new layout, which applies the changed
            // constraints.
            this.voucherConfirmButton.layoutParams = params
        }
    }

    private fun navigateToLogin() {
        // The sign-in screen is opened from the hosting activity, and that activity then runs the
        // fade transition.
        inAppNavigator.openSignInScreen(AppNavigationRequest(requireActivity()))
        requireActivity().fade()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                (findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)?.run {
                    val behaviour = BottomSheetBehavior.from(this)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onDestroyView() {
        // Any exception from dispose is swallowed, so super.onDestroyView always runs.
        runCatching {
            viewBinding.fragmentDialogVoucherUserLogged.voucherConfirmButton.dispose()
        }

        super.onDestroyView()
    }

    companion object {
        /**
         * The tag is null, so nothing is found by tag and each call adds a further dialog even if
         * one is already showing.
         */
        fun showNewInstance(
            mapId: MapId,
            fragmentManager: FragmentManager
        ) {
            VoucherFragmentDialog()
                .apply {
                    arguments = Bundle().putMapId(mapId)
                }.show(fragmentManager, null)
        }
    }
}
