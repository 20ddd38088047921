// Backend stand-in (not the real backend): the feature flags AppFeatureFlags reads from
// https://services.flags.example/app/features/flags?premium=..&environment=..
package stubs.server

object FeatureFlagsEndpoints : Endpoints {

    /** A flag is active when it is on, the caller is PRO if it asks for PRO, and the environment is one of its own (null: any). */
    class Flag(val on: Boolean, val premiumOnly: Boolean = false, val environments: Set<String>? = null)

    /** The flags the app asks for by id; a test's own call may change them with [set]. */
    private val flags = linkedMapOf(
        "route_propositions" to Flag(on = true),
        "multiple_my_maps" to Flag(on = true),
        "stamps" to Flag(on = true),
        "way_type" to Flag(on = true),
    )

    @Synchronized
    fun set(id: String, flag: Flag) {
        flags[id] = flag
    }

    override fun register(routes: Routes) {
        routes.on("https://services.flags.example/app/") {
            get("features/flags") { call ->
                val environment = call.query("environment") ?: halt(400, "environment is required")
                // The premium parameter counts only when the session's own account is PRO.
                val account = call.session()?.let { StubServer.accounts.byId(it.accountId) }
                val premium = call.query("premium") == "true" && account?.isPro == true
                val answer = synchronized(this@FeatureFlagsEndpoints) {
                    flags.map { (id, flag) ->
                        val active = flag.on && (!flag.premiumOnly || premium) &&
                            (flag.environments == null || flag.environments.any { it.equals(environment, ignoreCase = true) })
                        mapOf("id" to id, "isActive" to active)
                    }
                }
                json(toJson(answer))
            }
        }
    }
}
