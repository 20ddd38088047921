package pl.norririo.galmelia.tripsDomain.request

/** One page (counted from 0) of the routes the signed-in user liked, with names matching the query. */
class LikedRequest(val query: String) {
    var page: Int = 0
}
