/*
 * Builds one page's parameters for listing a user's routes, newest first, as multipart form parts.
 */
package pl.norririo.galmelia.tripsDomain.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class UserProfileRoutesRequest(
    private val login: String,
    private val token: String,
    private val query: String? = null
) {
    /**
     * createMap reads this when it is called, so set it before each call.
     */
    var page: Int = 1

    fun createMap() = run {
        val params = hashMapOf(
            "token" to token,
            "user" to login,
            "page" to page.toString(),
            "sort_by" to "add_date_desc"
        )

        if (query != null) {
            params["query"] = query
        }

        params.filterValues { it != null }.mapValues {
            // Each value becomes a multipart/form-data body under its parameter name.
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it.value!!)
        }
    }
}
