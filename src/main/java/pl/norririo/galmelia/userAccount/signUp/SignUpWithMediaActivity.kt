package pl.norririo.galmelia.userAccount.signUp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.userAccount.databinding.ActivitySignUpWithMediaBinding
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService
import pl.norririo.galmelia.userAccount.signIn.viewData.SignInViewEvent
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpEvent
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpState

/**
 * Creates an account with the token Google or Facebook gave, when sign-in found no account for
 * it. Finishes with RESULT_OK once the account is made (and so signed in).
 */
class SignUpWithMediaActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivitySignUpWithMediaBinding

    private val model: SignUpViewModel by inject()

    private val token by lazy { intent.getStringExtra(extraToken).orEmpty() }
    private val service by lazy { AuthorizationService.valueOf(intent.getStringExtra(extraService)!!) }
    private val emailIsRequired by lazy { intent.getBooleanExtra(extraEmailRequired, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySignUpWithMediaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (savedInstanceState == null) viewBinding.userLogin.setText(intent.getStringExtra(extraLogin))
        viewBinding.userEmailLayout.visibility = if (emailIsRequired) View.VISIBLE else View.GONE

        lifecycleScope.launch {
            model.stateFlow.flowWithLifecycle(lifecycle).collect(::renderState)
        }
        lifecycleScope.launch {
            model.eventFlow.flowWithLifecycle(lifecycle).collect(::onEvent)
        }

        viewBinding.signUpButton.setOnClickListener { signUp() }
    }

    /** The login, and the e-mail where the service gave none, must be filled before anything is sent. */
    private fun signUp() {
        val login = viewBinding.userLogin.text?.toString().orEmpty().trim()
        val email = viewBinding.userEmail.text?.toString().orEmpty().trim()
        val emptyField = getString(R.string.field_cannot_be_empty)
        viewBinding.userLoginLayout.error = if (login.isEmpty()) emptyField else null
        viewBinding.userEmailLayout.error = if (emailIsRequired && email.isEmpty()) emptyField else null
        if (login.isEmpty() || (emailIsRequired && email.isEmpty())) return
        model.signUpWithExternalToken(
            userName = login,
            email = email.takeIf { emailIsRequired },
            token = token,
            rulesAccepted = viewBinding.rules.isChecked,
            newsletter = viewBinding.newsletter.isChecked,
            service = service,
        )
    }

    private fun renderState(state: SignUpState) {
        viewBinding.signUpButton.isEnabled = !state.isLoading
        state.formErrors.login.takeIf { it.isNotEmpty() }?.let { viewBinding.userLoginLayout.error = it.joinToString(", ") }
        state.formErrors.email.takeIf { it.isNotEmpty() }?.let { viewBinding.userEmailLayout.error = it.joinToString(", ") }
        val error = when {
            state.rulesNotAccepted -> getString(R.string.local_galmelia_accept_term_of_use_warning)
            state.connectionError -> getString(R.string.msg_no_internet_connection_or_other_error)
            else -> state.errorText
        }
        viewBinding.errorView.text = error
        viewBinding.errorView.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    private fun onEvent(event: SignUpEvent) {
        when (event) {
            SignUpEvent.SignedUp -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        model.clear()
        super.onDestroy()
    }

    companion object {
        private const val extraLogin = "signUp.login"
        private const val extraToken = "signUp.token"
        private const val extraService = "signUp.service"
        private const val extraEmailRequired = "signUp.emailRequired"

        fun intent(context: Context, event: SignInViewEvent.CreateAccount): Intent =
            Intent(context, SignUpWithMediaActivity::class.java)
                .putExtra(extraLogin, event.suggestedLogin)
                .putExtra(extraToken, event.accessToken)
                .putExtra(extraService, event.service.name)
                .putExtra(extraEmailRequired, event.emailIsRequired)
    }
}
