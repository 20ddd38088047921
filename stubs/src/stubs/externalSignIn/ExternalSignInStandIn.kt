// Stand-in for Google Sign-In and Facebook Login (their SDKs are not rebuilt): asks for the
// account's e-mail in a plain dialog and hands the app the access token the backend stand-in
// accepts, "stand-in-google:<e-mail>" / "stand-in-facebook:<id or e-mail>".
package stubs.externalSignIn

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText

object ExternalSignInStandIn {

    enum class Service(val tokenPrefix: String) {
        Google("stand-in-google:"),
        Facebook("stand-in-facebook:"),
    }

    /** The token for [account] at [service]. */
    fun accessToken(service: Service, account: String): String = service.tokenPrefix + account.trim()

    /** Asks for the account and calls [onToken] with its token; a dismissed or empty dialog gives nothing. */
    fun requestToken(activity: Activity, service: Service, onToken: (String) -> Unit) {
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            hint = "e-mail"
        }
        AlertDialog.Builder(activity)
            .setTitle(service.name)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().takeIf { it.isNotBlank() }?.let { onToken(accessToken(service, it)) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
