// Backend stand-in (not the real backend): sign up, sign in, sessions and the current account,
// as the app's userAccount networking calls them on ConstantUrls.galmeliaV3Url
// (https://www.app.example/v3/). Field names follow the app's request and response classes.
package stubs.server

import kotlinx.serialization.json.JsonObject

object AccountEndpoints : Endpoints {

    /**
     * Google and Facebook are not rebuilt: their sign-in stand-ins hand the app an access token
     * "stand-in-<service>:<user id or e-mail>", and only such a token for the same service passes here.
     */
    private const val EXTERNAL_TOKEN_PREFIX = "stand-in-"

    override fun register(routes: Routes) {
        val accounts = StubServer.accounts
        routes.on("https://www.app.example/v3/") {
            post("accounts") { call ->
                val body = call.jsonObject()
                val login = body.string("login")
                val email = body.string("email")
                val password = body.string("password")
                val account = synchronized(accounts) {
                    val errors = accounts.validate(login, email, password, passwordRequired = true, emailRequired = true)
                    if (errors.isNotEmpty()) return@post fieldErrors(errors)
                    accounts.create(login!!, email, password, newsletter = body.int("newsletter") == 1)
                }
                authorization(account, body.obj("device"), status = 201)
            }
            for (service in listOf("google", "facebook")) {
                post("accounts/$service") { call ->
                    val body = call.jsonObject()
                    val subject = externalSubject(service, body.string("access_token"))
                    if (accounts.byExternal(service, subject) != null) halt(409, "This $service account is already signed up")
                    val login = body.string("login")
                    val email = subject.takeIf { it.contains('@') } ?: body.string("email")
                    val account = synchronized(accounts) {
                        val errors = accounts.validate(login, email, null, passwordRequired = false, emailRequired = true)
                        if (errors.isNotEmpty()) return@post fieldErrors(errors)
                        accounts.create(login!!, email, null, newsletter = body.int("newsletter") == 1)
                            .also { it.external[service] = subject }
                    }
                    authorization(account, body.obj("device"), status = 201)
                }
                post("sessions/$service") { call ->
                    val body = call.jsonObject()
                    val subject = externalSubject(service, body.string("access_token"))
                    val account = accounts.byExternal(service, subject)
                        ?: return@post json(
                            jsonOf(
                                "suggested_login" to suggestedLogin(subject),
                                "email_is_required" to !subject.contains('@'),
                            ),
                            status = 404,
                        )
                    authorization(account, body.obj("device"))
                }
            }
            get("accounts/current") { call ->
                val account = accounts.byId(call.requireSession().accountId) ?: halt(401, "Unauthorized")
                json(accounts.accountInfoJson(account))
            }
            post("accounts/password-recovery") { call ->
                val email = call.jsonObject().string("email")
                when {
                    email.isNullOrBlank() -> fieldErrors(listOf("email" to "E-mail is required"))
                    accounts.byEmail(email) == null -> fieldErrors(listOf("email" to "No account has this e-mail"))
                    else -> {
                        synchronized(accounts) { accounts.passwordRecoveries += email }
                        noContent()
                    }
                }
            }
            post("sessions") { call ->
                val body = call.jsonObject()
                val login = body.string("login")
                val password = body.string("password")
                val errors = listOfNotNull(
                    ("login" to "Login is required").takeIf { login.isNullOrBlank() },
                    ("password" to "Password is required").takeIf { password.isNullOrEmpty() },
                )
                if (errors.isNotEmpty()) return@post fieldErrors(errors)
                val account = accounts.check(login!!, password!!) ?: halt(401, "Wrong login or password")
                authorization(account, body.obj("device"))
            }
            // Reload: a new token for the same account; the old one stops working.
            put("sessions") { call ->
                val session = call.requireSession()
                val account = accounts.byId(session.accountId) ?: halt(401, "Unauthorized")
                val device = call.json() as? JsonObject
                accounts.closeSession(session.token)
                json(jsonOf("token" to accounts.openSession(account, device).token))
            }
            delete("sessions") { call ->
                accounts.closeSession(call.requireSession().token)
                noContent()
            }
        }
    }

    /** The app's UserAccountAuthorization: the session token and the account. */
    private fun authorization(account: Accounts.Account, device: JsonObject?, status: Int = 200): Reply {
        val session = StubServer.accounts.openSession(account, device)
        return json(jsonOf("token" to session.token, "account" to StubServer.accounts.accountJson(account)), status)
    }

    /** A 422 with the app's ResponseFieldError list: [{"field": ..., "message": ...}]. */
    private fun fieldErrors(errors: List<Pair<String, String>>): Reply =
        json(toJson(errors.map { (field, message) -> mapOf("field" to field, "message" to message) }), status = 422)

    private fun externalSubject(service: String, token: String?): String {
        val prefix = "$EXTERNAL_TOKEN_PREFIX$service:"
        if (token == null || !token.startsWith(prefix) || token.length == prefix.length) halt(401, "Invalid $service access token")
        return token.removePrefix(prefix)
    }

    private fun suggestedLogin(subject: String): String {
        val base = subject.substringBefore('@').filter { it.isLetterOrDigit() || it in "._-" }.padEnd(3, '0').take(26)
        return generateSequence(0) { it + 1 }.map { if (it == 0) base else "$base$it" }
            .first { StubServer.accounts.byLogin(it) == null }
    }
}
