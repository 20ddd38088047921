/*
 * Fetches and posts a route's comments through CommentsApi, decoding each response body into
 * CommentDto and mapping it to Comment.
 */
package pl.norririo.galmelia.trips.comments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsDomain.comment.Comment
import pl.norririo.galmelia.tripsDomain.comment.SendComment
import pl.norririo.library.kotlinUtils.serialization.Serialization
import okhttp3.ResponseBody
import retrofit2.Call

/** A route's comments on the server; a failed call throws. */
class CommentsRepository internal constructor(private val api: CommentsApi) {

    suspend fun getComments(routeId: GalmeliaRouteId): List<Comment> =
        api.getComments(routeId.rawValue).read<List<CommentDto>>().map { it.toComment() }

    /** Adds the signed-in user's comment and returns it as stored. */
    suspend fun addComment(routeId: GalmeliaRouteId, comment: SendComment): Comment =
        api.addComment(routeId.rawValue, comment.createMap()).read<CommentDto>().toComment()

    /**
     * Runs the blocking execute on the IO dispatcher. A non-2xx response throws
     * IllegalStateException naming the status, e.g. "HTTP 404", and a null body throws
     * NullPointerException. reified keeps T at each call site, so decodeFromString picks the
     * serializer for List<CommentDto> or for CommentDto.
     */
    private suspend inline fun <reified T> Call<ResponseBody>.read(): T = withContext(Dispatchers.IO) {
        val response = execute()
        check(response.isSuccessful) { "HTTP ${response.code()}" }
        Serialization.commonJson.decodeFromString<T>(response.body()!!.string())
    }
}
