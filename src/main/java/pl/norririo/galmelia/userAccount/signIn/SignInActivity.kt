package pl.norririo.galmelia.userAccount.signIn

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.userAccount.databinding.ActivitySignInBinding
import pl.norririo.galmelia.userAccount.forgotPassword.ForgotPasswordActivity
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService
import pl.norririo.galmelia.userAccount.signIn.viewData.SignInViewEvent
import pl.norririo.galmelia.userAccount.signIn.viewData.SignInViewState
import pl.norririo.galmelia.userAccount.signUp.SignUpActivity
import pl.norririo.galmelia.userAccount.signUp.SignUpWithMediaActivity
import stubs.externalSignIn.ExternalSignInStandIn

/**
 * Sign in with login (or e-mail) and password, or with Google or Facebook. Finishes with
 * RESULT_OK once signed in.
 */
class SignInActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivitySignInBinding

    private val viewModel: SignInViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collect(::renderViewState)
        }
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect(::onViewEvent)
        }

        viewBinding.loginButton.setOnClickListener { signIn() }
        viewBinding.forgotPassword.setOnClickListener {
            ForgotPasswordActivity.start(this, viewBinding.userLogin.text?.toString().orEmpty(), ActivityOptions.makeBasic())
        }
        viewBinding.signUp.setOnClickListener { signUp.launch(Intent(this, SignUpActivity::class.java)) }
        viewBinding.signUpWithGoogle.setOnClickListener {
            ExternalSignInStandIn.requestToken(this, ExternalSignInStandIn.Service.Google) { token ->
                viewModel.signIn(AuthorizationService.Google, token)
            }
        }
        viewBinding.signUpWithFb.setOnClickListener {
            ExternalSignInStandIn.requestToken(this, ExternalSignInStandIn.Service.Facebook) { token ->
                viewModel.signIn(AuthorizationService.Facebook, token)
            }
        }
    }

    /** Both fields must be filled before anything is sent. */
    private fun signIn() {
        val login = viewBinding.userLogin.text?.toString().orEmpty().trim()
        val password = viewBinding.password.text?.toString().orEmpty()
        viewBinding.userLoginLayout.error = if (login.isEmpty()) getString(R.string.field_cannot_be_empty) else null
        viewBinding.passwordLayout.error = if (password.isEmpty()) getString(R.string.field_cannot_be_empty) else null
        if (login.isNotEmpty() && password.isNotEmpty()) viewModel.signIn(login, password)
    }

    private fun renderViewState(viewState: SignInViewState) {
        viewBinding.loginButton.isEnabled = !viewState.isLoading
        val error = when {
            viewState.errorMessage != null -> viewState.errorMessage
            viewState.connectionError -> getString(R.string.msg_no_internet_connection_or_other_error)
            else -> null
        }
        viewBinding.errorView.text = error
        viewBinding.errorView.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    private fun onViewEvent(event: SignInViewEvent) {
        when (event) {
            SignInViewEvent.SignedIn -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is SignInViewEvent.CreateAccount -> onCreateAccount(event)
        }
    }

    /** The new account is signed in, so a finished sign-up finishes the sign-in too. */
    private val signUp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onCreateAccount(event: SignInViewEvent.CreateAccount) {
        signUp.launch(SignUpWithMediaActivity.intent(this, event))
    }
}
