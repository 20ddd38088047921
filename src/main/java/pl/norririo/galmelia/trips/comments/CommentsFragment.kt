/*
 * Shows a route's comments and the form to add one. Clicks go to CommentsViewModel, while its
 * state flow drives render and its event flow clears the field or shows a toast. Both flows are
 * collected only while the view is started. The route is loaded only on the first creation, using
 * the route id extra of the activity's intent.
 */
package pl.norririo.galmelia.trips.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.trips.databinding.FragmentCommentsBinding
import pl.norririo.galmelia.trips.detail.GalmeliaRouteDetailNavigator

/** The comments of the route its trip-detail activity shows; a signed-in user adds one. */
class CommentsFragment : Fragment() {

    private val viewModel: CommentsViewModel by viewModel()
    private val inAppNavigator: InAppNavigator by inject()
    /**
     * Set between onCreateView and onDestroyView; render returns early when it is null.
     */
    private var binding: FragmentCommentsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCommentsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Null text becomes empty; the view model drops blank text, and also a send while another
        // is running.
        binding.addComment.setOnClickListener { viewModel.addComment(binding.newComment.text?.toString().orEmpty()) }
        listOf(binding.signInToComment1, binding.signInToComment2).forEach {
            it.setOnClickListener { inAppNavigator.openSignInScreen(AppNavigationRequest(requireActivity())) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors stop when the view falls below STARTED and start again afterwards. The
            // state flow then gives the latest state, and events sent meanwhile wait in the view
            // model's buffered channel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.stateFlow.collect(::render) }
                launch {
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            // The field is cleared only after the server accepted the comment, so
                            // a failed send keeps the text.
                            CommentsViewModel.Event.COMMENT_ADDED -> binding.newComment.setText("")
                            CommentsViewModel.Event.SEND_FAILED -> Toast.makeText(requireContext(), pl.norririo.library.translationsLibrary.R.string.error_occurred, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        if (savedInstanceState == null) {
            // After a configuration change the retained view model already holds the comments, so
            // they are not loaded again; a missing extra gives route id -1.
            viewModel.load(GalmeliaRouteId(requireActivity().intent.getIntExtra(GalmeliaRouteDetailNavigator.EXTRA_ROUTE_ID, -1)))
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: CommentsViewModel.State) {
        val binding = binding ?: return
        // Example: a signed-in user with no comments after loading sees the no-comments text, the
        // input and the add button, and no sign-in links.
        binding.commentsProgressBar.isVisible = state.isLoading || state.isSending
        binding.commentsList.submitList(state.comments)
        // The info line is hidden while loading; when it is shown, an error takes precedence over
        // an empty list.
        binding.commentsInfo.isVisible = !state.isLoading && (state.isError || state.comments.isEmpty())
        binding.commentsInfo.setText(if (state.isError) R.string.cannot_load_comments else R.string.no_comments)
        binding.newCommentLayout.isVisible = state.isSignedIn
        binding.addComment.isVisible = state.isSignedIn
        binding.addComment.isEnabled = !state.isSending
        binding.signInToComment1.isVisible = !state.isSignedIn
        binding.signInToComment2.isVisible = !state.isSignedIn
    }
}
