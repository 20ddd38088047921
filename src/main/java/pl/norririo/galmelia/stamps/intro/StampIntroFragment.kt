/*
 * Shows the stamp intro screen as Compose content inside a fragment. onCreateView returns the root
 * of a lazily inflated binding. After view state is restored, the compose view renders the shared
 * model's state in the app theme and collects it only while the lifecycle is at least started. An
 * insets listener then sets the view's top margin.
 */
package pl.norririo.galmelia.stamps.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.stamps.databinding.FragmentComposeBinding
import pl.galmelia.coreCompose.theme.GalmeliaTheme

internal class StampIntroFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so sibling fragments get the same
     * instance.
     */
    private val viewModel by sharedViewModel<AppStampIntroViewModel>()

    private val navigator by inject<InAppNavigator>()


    private val viewBinding by lazyFragment { FragmentComposeBinding.inflate(layoutInflater) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewBinding.root


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewBinding.composeView.setContent {
            val state by viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                StampIntroContent(this@StampIntroFragment, state)
            }
        }
        prepareInsets()
    }

    private fun prepareInsets() {
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val composeView = viewBinding.composeView
            // The cast requires the compose view's layout params to carry margins, or it throws
            // ClassCastException.
            val params = composeView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            composeView.layoutParams = params

            insets
        }
    }
}
