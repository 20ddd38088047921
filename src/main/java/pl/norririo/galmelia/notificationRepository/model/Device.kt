package pl.norririo.galmelia.notificationRepository.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The phone's push token, as the multipart fields of a device registration. */
class Device(private val token: String) {
    fun createMap(): Map<String, RequestBody> =
        mapOf("token" to token.toRequestBody("multipart/form-data".toMediaTypeOrNull()))
}
