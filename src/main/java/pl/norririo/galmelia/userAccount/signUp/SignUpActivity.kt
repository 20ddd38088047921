package pl.norririo.galmelia.userAccount.signUp

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.userAccount.R
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpEvent
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpState

/**
 * Creates an account with login, e-mail and password (the fields [SignUpViewModel.signUp] takes).
 * Finishes with RESULT_OK once the account is made (and so signed in).
 */
class SignUpActivity : AppCompatActivity() {

    private val model: SignUpViewModel by inject()

    private val loginLayout by lazy { findViewById<TextInputLayout>(R.id.user_login_layout) }
    private val emailLayout by lazy { findViewById<TextInputLayout>(R.id.email_layout) }
    private val passwordLayout by lazy { findViewById<TextInputLayout>(R.id.password_layout) }
    private val confirmPasswordLayout by lazy { findViewById<TextInputLayout>(R.id.confirm_password_layout) }
    private val signUpButton by lazy { findViewById<View>(R.id.sign_up_button) }
    private val errorView by lazy { findViewById<TextView>(R.id.error_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        lifecycleScope.launch {
            model.stateFlow.flowWithLifecycle(lifecycle).collect(::renderState)
        }
        lifecycleScope.launch {
            model.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    SignUpEvent.SignedUp -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
        signUpButton.setOnClickListener { signUp() }
    }

    /** Every field must be filled before anything is sent. */
    private fun signUp() {
        val fields = listOf(loginLayout, emailLayout, passwordLayout, confirmPasswordLayout)
        val texts = fields.map { it.editText?.text?.toString().orEmpty() }
        fields.zip(texts).forEach { (layout, text) ->
            layout.error = if (text.isBlank()) getString(CoreR.string.field_cannot_be_empty) else null
        }
        if (texts.any { it.isBlank() }) return
        model.signUp(
            userName = texts[0].trim(),
            password = texts[2],
            confirmPassword = texts[3],
            email = texts[1].trim(),
            rulesAccepted = findViewById<CheckBox>(R.id.rules).isChecked,
            newsletter = findViewById<CheckBox>(R.id.newsletter).isChecked,
        )
    }

    private fun renderState(state: SignUpState) {
        signUpButton.isEnabled = !state.isLoading
        state.formErrors.login.takeIf { it.isNotEmpty() }?.let { loginLayout.error = it.joinToString(", ") }
        state.formErrors.email.takeIf { it.isNotEmpty() }?.let { emailLayout.error = it.joinToString(", ") }
        state.formErrors.password.takeIf { it.isNotEmpty() }?.let { passwordLayout.error = it.joinToString(", ") }
        val error = when {
            state.rulesNotAccepted -> getString(CoreR.string.local_galmelia_accept_term_of_use_warning)
            state.connectionError -> getString(CoreR.string.msg_no_internet_connection_or_other_error)
            else -> state.errorText
        }
        errorView.text = error
        errorView.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        model.clear()
        super.onDestroy()
    }
}
