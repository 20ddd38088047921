// Backend stand-in (not the real backend): what the PRO purchase asks. GET v2/account/info hands back
// the session's account (PRO only when the account's PRO has not expired); PUT v3/subscriptions/google
// confirms a store purchase, and the store here is the billing stand-in, which never makes one, so
// every token is refused and no account becomes PRO this way; the log service keeps what it is sent.
package stubs.server

import kotlinx.serialization.json.JsonElement

object ProEndpoints : Endpoints {

    /** Purchases the app forwarded to the log service after a failed confirmation. */
    val loggedPurchases = mutableListOf<JsonElement>()

    override fun register(routes: Routes) {
        val accounts = StubServer.accounts
        routes.on("https://www.app.example/v2/") {
            get("account/info") { call ->
                val account = accounts.byId(call.requireSession().accountId) ?: halt(401, "Unauthorized")
                json(accounts.accountInfoJson(account))
            }
        }
        routes.on("https://www.app.example/v3/") {
            put("subscriptions/google") { call ->
                call.requireSession()
                val token = call.jsonObject().string("purchaseToken")
                halt(403, "The store holds no purchase with the token $token")
            }
        }
        routes.on("https://services.logs.example/") {
            put("subscriptions/google") { call ->
                synchronized(loggedPurchases) { loggedPurchases += call.json() }
                noContent()
            }
        }
    }
}
