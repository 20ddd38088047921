/*
 * Shows and hides the controls for sending a trip route to Galmelia, driven by a model's state and
 * event flows. startListening must be called with a lifecycle owner. It launches two collectors,
 * and flowWithLifecycle keeps each collecting only while that lifecycle is at least STARTED. State
 * updates switch between a progress view and a send button with a public-track checkbox. One-off
 * events show a snackbar with the send result.
 */
package pl.norririo.galmelia.trips.detail.model.sendToGalmelia

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.trips.databinding.LayoutSendToGalmeliaBinding
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaState
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaViewEvent

class SendToGalmeliaWidget(
    private val context: Context,
    private val rootLayout: View,
    private val viewBinding: LayoutSendToGalmeliaBinding,
    private val model: SendToGalmeliaModel
) {
    fun startListening(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            model.viewStateData
                .flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect { sendToGalmeliaViewStateData ->
                    when {
                        // The branches are checked in order, so loading wins over failure and
                        // success. A state with none of the three flags leaves the views
                        // unchanged.
                        sendToGalmeliaViewStateData.isLoading -> showLoading()
                        sendToGalmeliaViewStateData.isFailure -> showFailure()
                        sendToGalmeliaViewStateData.isSuccess -> showSuccess(
                            sendToGalmeliaViewStateData.sendToGalmeliaState
                        )
                    }
                }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Events are collected apart from state, so each emitted result shows its own snackbar
            // without changing the layout.
            model.sendViewEvent.flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect { sendToGalmeliaViewEvent ->
                    return@collect when (sendToGalmeliaViewEvent) {
                        is SendToGalmeliaViewEvent.RouteSent -> renderSendToGalmeliaResult(sendToGalmeliaViewEvent.isSuccessful)
                    }
                }
        }
    }

    internal fun showLoading() {
        hideSendLayout()
        viewBinding.sendingProgress.showView()
        viewBinding.sendingText.showView()
    }

    internal fun showSuccess(sendToGalmeliaState: SendToGalmeliaState) {
        when (sendToGalmeliaState) {
            SendToGalmeliaState.SENT -> showSendToGalmeliaLayout()
            // CANNOT_SEND hides both the send controls and the progress, which leaves the section
            // empty.
            SendToGalmeliaState.CANNOT_SEND -> hideSentLayout()
        }
    }

    internal fun showFailure() {
        // Shows the send controls again with the button relabelled "try again" so the user can
        // retry.
        showSendToGalmeliaLayout(true)
    }

    private fun hideSentLayout() {
        hideSendLayout()
        hideSendingProgress()
    }

    private fun showSendToGalmeliaLayout(reload: Boolean = false) {
        showSendLayout(reload)
        hideSendingProgress()
    }

    private fun hideSendLayout() {
        viewBinding.sendToGalmelia.hideView()
        viewBinding.publicTrack.hideView()
        viewBinding.publicTrackText.hideView()
        viewBinding.line4.hideView()
    }

    private fun hideSendingProgress() {
        viewBinding.sendingProgress.hideView()
        viewBinding.sendingText.hideView()
    }

    private fun showSendLayout(reload: Boolean = false) {
        viewBinding.sendToGalmelia.showView()
        // The with block has its own receiver, so the widget's context must be named explicitly.
        with(viewBinding.sendToGalmelia) {
            text =
                if (reload) this@SendToGalmeliaWidget.context.getString(R.string.try_again) else this@SendToGalmeliaWidget.context.getString(R.string.local_galmelia_send_to_galmelia)
        }
        viewBinding.publicTrack.showView()
        viewBinding.publicTrackText.showView()
        viewBinding.line4.showView()
        // The listener is set again each time the controls appear. It reads the checkbox at click
        // time, not when the layout was shown.
        viewBinding.sendToGalmelia.onClick {
            model.sendToGalmelia(viewBinding.publicTrack.isChecked)
        }
    }

    internal fun renderSendToGalmeliaResult(isSuccessful: Boolean) {
        // The snackbar is anchored to rootLayout rather than to the widget's own views.
        context.showSnackBar(
            rootLayout,
            if (isSuccessful) R.string.route_sent_correctly else R.string.sending_error_occurred
        )
    }
}
