/*
 * Declares the Retrofit call that posts one AppReview as the JSON body to the app-reviews
 * endpoint.
 */
package pl.norririo.library.appReviewLibrary.networking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import review.transferData.AppReview

interface AppReviewApi {
    @POST("app-reviews")
    fun sendReview(@Body review: AppReview): Call<ResponseBody>
}
