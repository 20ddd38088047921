// Backend stand-in (not the real backend): the app reviews the rate-the-app dialog sends
// (v2 app-reviews), kept in memory; a rating outside 1-5 is refused with 422.
package stubs.server

object AppReviewEndpoints : Endpoints {

    class Received(val rating: Int, val comment: String?, val email: String?, val accountId: Int?)

    private val reviews = mutableListOf<Received>()

    /** The reviews received so far, oldest first. */
    @Synchronized
    fun received(): List<Received> = reviews.toList()

    override fun register(routes: Routes) {
        routes.on("https://www.backend.example/v2/") {
            post("app-reviews") { call ->
                val body = call.jsonObject()
                val rating = body.int("rating")?.takeIf { it in 1..5 } ?: halt(422, "rating must be 1-5")
                val review = Received(rating, body.string("comment"), body.string("email"), call.session()?.accountId)
                synchronized(this@AppReviewEndpoints) { reviews += review }
                json(jsonOf("rating" to rating), status = 201)
            }
        }
    }
}
