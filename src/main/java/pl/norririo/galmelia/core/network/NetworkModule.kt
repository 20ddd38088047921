/*
 * Builds the Koin module for the app's HTTP stack: a new AuthenticationInterceptor for each
 * lookup, four Retrofit singletons and three Ktor HttpClient singletons made by HttpClientFactory.
 * All Retrofit instances share the OkHttp setup from createRetrofit and differ only in base URL.
 * The unnamed one is the default, and the others are chosen by their string qualifiers.
 * DeviceInterceptor, CurrentUserStorage and ApplicationOptions bindings must come from other
 * modules for these definitions to resolve.
 */
package pl.norririo.galmelia.core.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.norririo.galmelia.core.application.ApplicationOptions
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NetworkModule {

    operator fun invoke() = module {

        factory {
            AuthenticationInterceptor(
                currentUserStorage = get()
            )
        }

        single {
            createRetrofit(
                applicationOptions = get(),
                deviceInterceptor = get(),
                authenticationInterceptor = get(),
                url = "https://www.backend.example/v2/"
            )
        }

        single(named("https://www.galmelia.pl/v3/")) {
            createRetrofit(
                applicationOptions = get(),
                deviceInterceptor = get(),
                authenticationInterceptor = get(),
                url = "https://www.backend.example/v3/"
            )
        }

        single(named("https://services.norririo.pl/")) {
            createRetrofit(
                applicationOptions = get(),
                deviceInterceptor = get(),
                authenticationInterceptor = get(),
                url = "https://services.vendor.example/"
            )
        }

        single(named("https://services.galmelia.pl/galmelia/")) {
            createRetrofit(
                applicationOptions = get(),
                deviceInterceptor = get(),
                authenticationInterceptor = get(),
                url = "https://services.backend.example/app/"
            )
        }

        // This is the default Ktor client, injected when no qualifier is given. Each of the three
        // client definitions builds its own factory.
        single {
            HttpClientFactory(
                deviceInterceptor = get(),
                authenticationInterceptor = get()
            ).create(applicationOptions = get())
        }

        single(named("NoContentType")) {
            HttpClientFactory(
                deviceInterceptor = get(),
                authenticationInterceptor = get()
            ).createWithoutContentType(applicationOptions = get())
        }

        single(named("NoCache")) {
            HttpClientFactory(
                deviceInterceptor = get(),
                authenticationInterceptor = get()
            ).createWithoutCache(applicationOptions = get())
        }
    }

    /**
     * Retrofit requires a base URL ending with a slash, and every URL passed here has one.
     */
    private fun createRetrofit(
        applicationOptions: ApplicationOptions,
        deviceInterceptor: DeviceInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        url: String
    ): Retrofit {
        // Interceptors run in the order added, so device headers are applied before the
        // Authorization header, and the logging interceptor, added last, sees both.
        return with(OkHttpClient.Builder()) {
            addInterceptor(deviceInterceptor)
            addInterceptor(authenticationInterceptor)

            if (applicationOptions.isDevelop) {
                addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // HEADERS logs request and response lines with their headers but no
                        // bodies, and only in develop builds.
                        level = HttpLoggingInterceptor.Level.HEADERS
                    }
                )
            }

            // One-minute limits on connecting, reading and writing apply to every Retrofit client
            // built here.
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)

            build()
        }.let { okHttpClient ->
            Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .build()
        }
    }
}
