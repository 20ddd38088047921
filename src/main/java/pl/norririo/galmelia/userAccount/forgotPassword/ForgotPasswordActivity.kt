/*
 * Screen where the user enters an email address and requests password recovery. Callers open it
 * through the companion's start, which passes an email in the intent extras; onCreate prefills the
 * field from it and then collects the view model's viewState for as long as the lifecycle allows.
 * The send button hands the typed text to restorePassword, and each emitted state is rendered into
 * the button's loading animation and the single infoView used for both success and error messages.
 * onDestroy disposes the button.
 */
package pl.norririo.galmelia.userAccount.forgotPassword

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.github.leandroborgesferreira.loadingbutton.presentation.State
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTextColorResource
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.coreAndroid.DefaultAnimationConfigurator
import pl.norririo.galmelia.coreAndroid.extensions.putSharedAnimation
import pl.norririo.galmelia.userAccount.databinding.ActivityForgotPasswordBinding

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityForgotPasswordBinding

    private val viewModel: ForgotPasswordViewModel by viewModel()
    private val eventsLogger: EventsLogger by inject()

    override fun onResume() {
        super.onResume()
        eventsLogger.logScreen(this, "Ekran przypominania hasła")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DefaultAnimationConfigurator.setupEnterAnimationWithoutSystemViews(window)
        super.onCreate(savedInstanceState)

        viewBinding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Prefill only on first creation, so that after recreation the field keeps what the user
        // typed instead of being reset to the passed email.
        if (savedInstanceState == null) {
            intent.extras
                ?.getString(emailTag, "")
                .orEmpty()
                .run {
                    // A missing extra becomes "" through orEmpty, which has no "@", so the field
                    // stays blank; any text containing "@" is accepted as is.
                    if (contains("@")) {
                        viewBinding.userEmail.setText(this)
                    }
                }
        }

        // flowWithLifecycle stops collecting below STARTED and restarts it afterwards, so each
        // state is rendered again when the screen comes back.
        lifecycleScope.launch {
            viewModel
                .viewState
                .flowWithLifecycle(lifecycle)
                .collect(
                    ::renderViewState
                )
        }

        viewBinding.sendButton.onClick { viewModel.restorePassword(viewBinding.userEmail.text.toString()) }
    }

    private fun renderViewState(viewState: ForgotPasswordViewState) {
        if (viewState.isLoading) {
            viewBinding.sendButton.startAnimation()
            viewBinding.infoView.hideView()
        } else {
            // The button is only reverted once it has left BEFORE_DRAW; a first non-loading state
            // that arrives before the button is drawn leaves it untouched.
            if (viewBinding.sendButton.state != State.BEFORE_DRAW) {
                viewBinding.sendButton.revertAnimation()
            }
        }

        // A restored password takes precedence, so any error carried in the same state is ignored.
        if (viewState.isPasswordRestored) {
            onPasswordRestored()
        } else {
            // A null error renders nothing and leaves infoView as it was.
            viewState.error?.apply(::renderError)
        }
    }

    private fun onPasswordRestored() {
        viewBinding.infoView.showView()
        viewBinding.infoView.text = getString(pl.norririo.galmelia.coreAndroid.R.string.msg_password_recovery_success)
        viewBinding.infoView.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
    }

    private fun renderError(error: Error) {
        when {
            error.noInternetConnection -> {
                viewBinding.infoView.text = getString(pl.norririo.library.translationsLibrary.R.string.no_internet_connection)
                viewBinding.infoView.setTextColorResource(com.google.android.material.R.color.design_default_color_error)
                viewBinding.infoView.showView()
            }
            else -> {
                viewBinding.infoView.setTextColorResource(com.google.android.material.R.color.design_default_color_error)
                viewBinding.infoView.showView()
                val recoverErrors = error.recoverPasswordErrors
                // Field errors for email win over the generic message; a null or empty list falls
                // back to error_occurred.
                when {
                    recoverErrors?.email?.isNotEmpty() == true -> {
                        // Errors are joined with ", ", e.g. ["invalid", "taken"] gives "invalid,
                        // taken".
                        viewBinding.infoView.text = recoverErrors
                            .email
                            .fold("") { acc, errors ->
                                acc.prepareError(errors)
                            }
                    }
                    else -> {
                        viewBinding.infoView.text = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                    }
                }
            }
        }
    }

    /**
     * The empty accumulator check keeps the first error free of a leading comma.
     */
    private fun String.prepareError(errors: String) = if (isEmpty()) errors else "$this, $errors"

    override fun onDestroy() {
        try {
            viewBinding.sendButton.dispose()
        } catch (e: Throwable) {
            // a failed dispose must not prevent the activity from being destroyed
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Extra key shared by start, which writes it, and onCreate, which reads it.
         */
        private const val emailTag = "emailTag_sdfasbsdfav"

        fun start(activity: Activity, email: String, options: ActivityOptions) {
            val intent = Intent(activity, ForgotPasswordActivity::class.java)
            val bundle = Bundle()
            bundle.putString(emailTag, email)
            // The intent is tagged for the shared animation, and options.toBundle() passes the
            // transition options to startActivity.
            intent.putSharedAnimation()
            intent.putExtras(bundle)
            activity.startActivity(intent, options.toBundle())
        }
    }
}
