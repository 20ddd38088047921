/*
 * Provides a Koin module holding one Review, built eagerly with its counter preferences, its
 * review storage and a Retrofit client.
 */
package pl.norririo.library.appReviewLibrary.initialization

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.norririo.library.appReviewLibrary.networking.AppReviewApi
import pl.norririo.library.appReviewLibrary.networking.RetrofitAppReviewNetworking
import pl.norririo.library.appReviewLibrary.review.Review
import pl.norririo.library.appReviewLibrary.storage.PreferencesReviewStorage
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app review, made when Koin starts: each start is counted (or a review kept from an earlier
 * start is sent again), and reviews go to the backend's app-reviews as JSON.
 */
object AppReviewModule {
    /**
     * invoke lets callers write AppReviewModule() or pass their own config.
     */
    operator fun invoke(config: HappySessionConfig = HappySessionConfig()) = module {
        // createdAtStart builds the Review when Koin starts, even if nothing injects it.
        single(createdAtStart = true) {
            // Copies the app's shared Retrofit and adds a Moshi converter that reads Kotlin
            // classes through reflection.
            val retrofit = get<Retrofit>().newBuilder()
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build()
            // The counter and the stored review live in two separate preference files;
            // applicationStarted runs in GlobalScope, so it is not tied to any screen's lifecycle.
            Review(
                sharedPreferences = androidContext().getSharedPreferences("app_review", Context.MODE_PRIVATE),
                happySessionConfig = config,
                storage = PreferencesReviewStorage(androidContext().getSharedPreferences("app_review_storage", Context.MODE_PRIVATE)),
                networking = RetrofitAppReviewNetworking(retrofit.create(AppReviewApi::class.java)),
            ).also { review -> GlobalScope.launch { review.applicationStarted() } }
        }
    }
}
