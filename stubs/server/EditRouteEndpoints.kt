// Backend stand-in (not the real backend): the edit-trip screen's change of a route
// (RouteServerRepository.updateRoute: PUT https://www.app.example/v3/routes/{id}, form name,
// description, activity_id, public). Only the route's owner may change it: the name, activity and
// description go to the stored route (TripsEndpoints), so its detail and the lists show them; the
// visibility is kept here. DELETE routes/{id} removes the owner's route.
package stubs.server

object EditRouteEndpoints : Endpoints {

    class Details(val isPublic: Boolean)

    private val details = mutableMapOf<Int, Details>()

    @Synchronized
    fun details(routeId: Int): Details? = details[routeId]

    override fun register(routes: Routes) {
        routes.on("https://www.app.example/v3/") {
            put("routes/{id}") { call ->
                val route = ownRoute(call)
                val form = call.form().mapValues { it.value.first() }
                val name = form["name"]?.trim().orEmpty()
                if (name.isEmpty()) halt(422, "name must not be empty")
                synchronized(TripsEndpoints) {
                    route.name = name
                    form["activity_id"]?.toIntOrNull()?.let { route.activityId = it }
                    route.description = form["description"].orEmpty()
                }
                synchronized(this@EditRouteEndpoints) { details[route.id] = Details(form["public"] == "1") }
                noContent()
            }
            delete("routes/{id}") { call ->
                val route = ownRoute(call)
                TripsEndpoints.remove(route.id)
                synchronized(this@EditRouteEndpoints) { details.remove(route.id) }
                noContent()
            }
        }
    }

    private fun ownRoute(call: Call): TripsEndpoints.Route {
        val accountId = call.requireSession().accountId
        val route = TripsEndpoints.route(call.pathParam("id").toIntOrNull() ?: -1) ?: halt(404, "No such route")
        if (route.ownerId != accountId) halt(403, "Not your route")
        return route
    }
}
