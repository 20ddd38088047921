// Backend stand-in (not the real backend): the accounts and sessions every part of StubServer
// shares. Accounts live in memory for the life of the JVM; a session is a random Bearer token.
package stubs.server

import kotlinx.serialization.json.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom

class Accounts {

    class Account(
        val id: Int,
        val login: String,
        var email: String?,
        internal var passwordHash: String?,
        internal val salt: String,
        var name: String?,
        val joinedAt: Long,
        var newsletter: Boolean,
    ) {
        /** PRO runs until this epoch second; null: never PRO. Only a test's own call sets it. */
        @Volatile var proUntil: Long? = null
        @Volatile var score: Int = 0
        /** Services this account signs in with ("google"/"facebook") and the user's id there. */
        val external = mutableMapOf<String, String>()

        val isPro: Boolean get() = proUntil?.let { it > now() } ?: false
    }

    class Session(val token: String, val accountId: Int, val deviceUuid: String?, val deviceName: String?)

    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val sessions = mutableMapOf<String, Session>()

    /** E-mails a password recovery was asked for, in order. */
    val passwordRecoveries = mutableListOf<String>()

    @Synchronized
    fun byId(id: Int): Account? = accounts.find { it.id == id }

    @Synchronized
    fun byLogin(login: String): Account? = accounts.find { it.login.equals(login, ignoreCase = true) }

    @Synchronized
    fun byEmail(email: String): Account? = accounts.find { it.email.equals(email, ignoreCase = true) }

    @Synchronized
    fun byExternal(service: String, subject: String): Account? = accounts.find { it.external[service] == subject }

    /** Field errors ({field, message}) for a new account's login, e-mail and (when given) password. */
    @Synchronized
    fun validate(login: String?, email: String?, password: String?, passwordRequired: Boolean, emailRequired: Boolean): List<Pair<String, String>> {
        val errors = mutableListOf<Pair<String, String>>()
        when {
            login.isNullOrBlank() -> errors += "login" to "Login is required"
            !login.matches(Regex("[\\p{L}0-9._-]{3,30}")) -> errors += "login" to "Login must be 3-30 letters, digits, dots, dashes or underscores"
            byLogin(login) != null -> errors += "login" to "This login is taken"
        }
        when {
            email.isNullOrBlank() -> if (emailRequired) errors += "email" to "E-mail is required"
            !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> errors += "email" to "This is not a valid e-mail address"
            byEmail(email) != null -> errors += "email" to "An account with this e-mail exists"
        }
        if (passwordRequired && (password == null || password.length < 6)) errors += "password" to "Password must have at least 6 characters"
        return errors
    }

    @Synchronized
    fun create(login: String, email: String?, password: String?, newsletter: Boolean): Account {
        val salt = newToken().take(16)
        val account = Account(
            id = (accounts.maxOfOrNull { it.id } ?: 0) + 1,
            login = login,
            email = email?.takeIf { it.isNotBlank() },
            passwordHash = password?.let { hash(salt, it) },
            salt = salt,
            name = null,
            joinedAt = now(),
            newsletter = newsletter,
        )
        accounts += account
        return account
    }

    /** The account whose login or e-mail is [login] and whose password is [password]. */
    @Synchronized
    fun check(login: String, password: String): Account? {
        val account = byLogin(login) ?: byEmail(login) ?: return null
        return account.takeIf { it.passwordHash != null && it.passwordHash == hash(it.salt, password) }
    }

    @Synchronized
    fun openSession(account: Account, device: JsonObject?): Session {
        val session = Session(newToken(), account.id, device?.string("uuid"), device?.string("name"))
        sessions[session.token] = session
        return session
    }

    @Synchronized
    fun session(token: String): Session? = sessions[token]

    @Synchronized
    fun closeSession(token: String) {
        sessions.remove(token)
    }

    /** Position by score among all accounts, 1 for the highest. */
    @Synchronized
    fun rank(account: Account): Int = accounts.count { it.score > account.score } + 1

    /** Test-only: makes the account PRO until [untilEpochSecond] (a past second makes it an expired PRO). */
    fun setPro(accountId: Int, untilEpochSecond: Long) {
        (byId(accountId) ?: error("No account $accountId")).proUntil = untilEpochSecond
    }

    /** ProInfo as the app reads it: is_expired, expiration_timestamp (epoch seconds); null when never PRO. */
    fun proInfoJson(account: Account): JsonObject? = account.proUntil?.let {
        jsonOf("is_expired" to (it <= now()), "expiration_timestamp" to it)
    }

    /** The app's Account: id, login, avatarUrl, premium, name. */
    fun accountJson(account: Account): JsonObject = jsonOf(
        "id" to account.id,
        "login" to account.login,
        "avatarUrl" to "https://www.routes.example/avatar/${account.id}/size/m",
        "premium" to proInfoJson(account),
        "name" to account.name,
    )

    /** The app's AccountInfo (accounts/current). */
    fun accountInfoJson(account: Account): JsonObject = jsonOf(
        "id" to account.id,
        "name" to account.name,
        "login" to account.login,
        "email" to (account.email ?: ""),
        "rank" to rank(account),
        "score" to account.score,
        "unread_notifications" to NotificationsEndpoints.unreadCount(account.id),
        "premium" to proInfoJson(account),
        "joined_at" to account.joinedAt,
    )

    private fun newToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        fun now(): Long = System.currentTimeMillis() / 1000
    }
}
