/*
 * Wraps comment text as a single multipart form field keyed "comment", ready to send as request
 * parts.
 */
package pl.norririo.galmelia.tripsDomain.comment

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

data class SendComment(val comment: String) {

    fun createMap(): Map<String, RequestBody> {
        return hashMapOf<String, String?>("comment" to comment)
            .filterValues { it != null }
            .mapValues {
                // The non-null assertion holds because null values were filtered out above.
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it.value!!)
            }
    }
}
