/*
 * Drives the drawer's account panel. onCreateView wires the clicks to navigation, the notification
 * list and a sign-out dialog, then renders each UserAccountViewState the injected model emits. The
 * model is started in onCreate and cleared in onDestroy, so it spans the fragment's whole life.
 * Collection of its state follows the shorter view lifecycle.
 */
package pl.norririo.galmelia.userAccount.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.databinding.DialogSignOutBinding
import pl.norririo.galmelia.coreAndroid.databinding.FragmentUserAccountBinding
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewModel
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewState
import pl.norririo.galmelia.userAccount.notifications.NotificationListActivity
import pl.norririo.library.translationsLibrary.R as TranslationsR

/**
 * The account at the top of the drawer: the signed-in user with PRO and unread notifications, a
 * link to the profile and log-out, or the sign-in button. Each time it shows a signed-in user the
 * account is read again from the server, so PRO given or ended there shows at once.
 */
class UserAccountFragment : Fragment() {

    /**
     * UserAccountModule declares this model as a factory, so inject gives each fragment its own
     * instance instead of one kept by a view-model store.
     */
    private val model: UserAccountViewModel by inject()
    private val navigator: InAppNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUserAccountBinding.inflate(inflater, container, false)
        // A function, not a value: the request is built at click time, when requireActivity is
        // called on an attached fragment.
        val request = { AppNavigationRequest(requireActivity()) }
        binding.userAccountSignIn.onClick { navigator.openSignInScreen(request()) }
        // The avatar, the name and the view-profile link all open the same profile screen.
        listOf(binding.userImage, binding.userName, binding.viewProfile).forEach { view ->
            view.onClick { navigator.openMyProfile(request()) }
        }
        binding.notificationText.onClick { startActivity(Intent(requireContext(), NotificationListActivity::class.java)) }
        binding.logOut.onClick { confirmSignOut() }
        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes after
        // that, so render runs only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            model.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { render(binding, it) }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.startWatchingUserSession()
    }

    private fun render(binding: FragmentUserAccountBinding, state: UserAccountViewState) = with(binding) {
        userAccountSignIn.setVisibilityBoolean(!state.isLoggedIn)
        listOf(userImage, userName, viewProfile, logOut).forEach { it.setVisibilityBoolean(state.isLoggedIn) }
        userName.text = state.userName
        proBadge.setVisibilityBoolean(state.isLoggedIn && state.isPro)
        // The counter shows only when signed in and above zero; e.g. a signed-out state with 3
        // notifications keeps both views hidden.
        val unread = state.isLoggedIn && state.notifications > 0
        notificationBg.setVisibilityBoolean(unread)
        notificationText.setVisibilityBoolean(unread)
        // The text is set even while hidden, so it is already current when the counter next
        // appears.
        notificationText.text = getString(TranslationsR.string.unread_notifications, state.notifications)
    }

    private fun confirmSignOut() {
        val dialogBinding = DialogSignOutBinding.inflate(layoutInflater)
        // show() returns the dialog; the custom Yes and No views do not dismiss it on their own,
        // so each click handler does.
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
        dialogBinding.dialogSignOutNo.onClick { dialog.dismiss() }
        dialogBinding.dialogSignOutYes.onClick {
            model.signOut()
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        model.clear()
        super.onDestroy()
    }
}
