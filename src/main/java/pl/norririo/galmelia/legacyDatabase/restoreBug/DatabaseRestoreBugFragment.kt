/*
 * Hosts a screen where the user can send a comment about a database restore problem, driving
 * everything from an activity-shared view model. The fragment subscribes to a view-state stream,
 * which fades the whole root view in or out, and a view-effect stream, which drives the send
 * button's progress animation and toasts. The send click passes the typed comment to the view
 * model, whose effects then move the button through loading, success, error or default.
 */
package pl.norririo.galmelia.legacyDatabase.restoreBug

import android.graphics.BitmapFactory
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import br.com.simplepass.loadingbutton.presentation.State

import com.google.android.material.textfield.TextInputEditText

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.legacyDatabase.R
import pl.norririo.galmelia.legacyDatabase.restoreBug.viewData.DatabaseRestoreBugViewEffect
import pl.norririo.galmelia.legacyDatabase.restoreBug.viewData.DatabaseRestoreBugViewState

class DatabaseRestoreBugFragment : Fragment(R.layout.fragment_database_restore_bug) {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state.
     */
    private val databaseRestoreBugViewModel: DatabaseRestoreBugViewModel by sharedViewModel()

    // region Override Methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view model
        databaseRestoreBugViewModel.viewStateData.observeSkipNull(
            viewLifecycleOwner,
            ::renderViewState
        )
        databaseRestoreBugViewModel.viewEffectData.observeEvent(
            viewLifecycleOwner,
            ::renderViewEffect
        )
        // Called only after both observers are bound to viewLifecycleOwner, so anything start()
        // emits reaches the render methods and stops with the view.
        databaseRestoreBugViewModel.start()

        // send button
        requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).onClick {
            // A null Editable is sent as an empty string, so the view model always gets a non-null
            // comment.
            databaseRestoreBugViewModel.onSendClicked(
                requireView().findViewById<TextInputEditText>(R.id.database_restore_comment_text).text?.toString() ?: ""
            )
        }
    }

    // endregion

    // region Render

    private fun renderViewEffect(viewEffect: DatabaseRestoreBugViewEffect) {
        // ShowLoading is matched by type, while the other three effects are matched as single
        // objects.
        when (viewEffect) {
            is DatabaseRestoreBugViewEffect.ShowLoading -> showLoading()
            DatabaseRestoreBugViewEffect.ShowSuccess -> showSuccess()
            DatabaseRestoreBugViewEffect.ShowError -> showError()
            DatabaseRestoreBugViewEffect.ShowDefault -> showDefault()
        }
    }

    private fun showDefault() {
        // Reverting is skipped while the button is still in BEFORE_DRAW, so the default effect
        // only undoes an animation that has actually run.
        if (requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).state != State.BEFORE_DRAW) {
            requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).revertAnimation()
        }
    }

    private fun showError() {
        // The error icon is a vector drawable, which BitmapFactory cannot decode, so it goes
        // through getBitmapFromVectorDrawable, and the colour comes from the theme's colorError
        // attribute.
        requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).doneLoadingAnimation(
            loadColorAttr(R.attr.colorError),
            requireContext().getBitmapFromVectorDrawable(R.drawable.ic_close)
        )
        toast("Nie udało się wysłać zgłoszenia. Sprawdź swoje połączenie lub spróbuj ponownie później")
    }

    private fun showSuccess() {
        // Unlike the error case, this icon is decoded directly from a bitmap resource and the
        // colour is a fixed colour resource.
        requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).doneLoadingAnimation(
            loadColor(R.color.colorSuccess),
            BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp)
        )
        toast("Dziękujemy za zgłoszenie!")
    }

    private fun showLoading() {
        requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button).startAnimation()
    }

    private fun renderViewState(databaseRestoreBugViewState: DatabaseRestoreBugViewState) {
        // Starts a transition on the root view before it is faded in or out by showRestorePanel.
        // The cast assumes the root view is a ViewGroup.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        // restore warn
        if (databaseRestoreBugViewState.showRestorePanel) {
            view?.fadeIn()
        } else {
            view?.fadeOut()
        }
    }

    override fun onDestroyView() {
        try {
            // The button is disposed before super.onDestroyView(), while requireView() still
            // returns the view.
            requireView().findViewById<CircularProgressButton>(R.id.database_restore_send_button)?.dispose()
        } catch (e: Throwable) {
        }
        super.onDestroyView()
    }

    // endregion
}
