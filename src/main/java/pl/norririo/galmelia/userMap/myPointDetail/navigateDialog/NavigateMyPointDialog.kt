/*
 * Shows an untitled, full-width dialog offering navigation choices for the place whose details are
 * open. Its layout is a view binding holding a ComposeView. The Compose screen reports each choice
 * as a NavigateMyPointEvent, which is forwarded to the MyPointDetailViewModel shared with the host
 * activity before the dialog closes. Window setup is split: the title feature is dropped while the
 * dialog is built, and its size is set once the view exists.
 */
package pl.norririo.galmelia.userMap.myPointDetail.navigateDialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.galmelia.userMap.databinding.DialogNavigateMyPointBinding
import pl.norririo.galmelia.userMap.myPointDetail.MyPointDetailViewModel
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

internal class NavigateMyPointDialog : DialogFragment() {

    /**
     * Inflated on first access, which happens in onCreateView; later reads reuse the same binding.
     */
    private val viewBinding by lazyFragment {
        DialogNavigateMyPointBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the activity's scope, so actions reach the same instance the detail screen
     * observes.
     */
    private val viewModel: MyPointDetailViewModel by sharedViewModel<MyPointDetailViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = super.onCreateDialog(savedInstanceState)
        root.window?.apply {
            // requestFeature has to run before the dialog gets its content, which is why it
            // happens here.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        root.window?.apply {
            // A transparent window lets the rounded corners of the Compose background show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Widens the window to the screen, while its height follows the content.
        dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding.composeView.setContent {
            GalmeliaTheme {
                NavigateMyPointScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(GalmeliaColors.primaryBackground, RoundedCornerShape(16.dp)),
                    events = {
                        when (it) {
                            // Each branch only delegates to the view model; whichever branch runs,
                            // the dialog then dismisses itself.
                            NavigateMyPointEvent.NavigateToBeginning -> {
                                viewModel.navigateToBeginning()
                            }

                            NavigateMyPointEvent.AddPointBetween -> {
                                viewModel.addPointBetween()
                            }

                            NavigateMyPointEvent.NavigateToTheEnd -> {
                                viewModel.navigateToTheEnd()
                            }

                            NavigateMyPointEvent.NavigateByGoogleMaps -> {
                                viewModel.navigateByGoogleMaps()
                            }
                        }
                        dismiss()
                    },
                )
            }
        }
    }
}
