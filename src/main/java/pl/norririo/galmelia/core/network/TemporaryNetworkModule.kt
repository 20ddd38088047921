/*
 * Builds a Koin module that registers the HTTP settings and a Ktor client. The settings provider
 * builds client info from an ApplicationOptions resolved from Koin. The client needs an
 * AuthorizationTokenProvider resolved the same way. The client is registered under the
 * DefaultGalmeliaHttpCFactory type qualifier, so it can only be injected by asking for that same
 * qualifier.
 */
package pl.norririo.galmelia.core.network

import android.os.Build
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.qualifier.TypeQualifier
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.httpClient.clientInfo.RequestApp
import pl.norririo.library.httpClient.clientInfo.RequestDevice
import pl.norririo.library.httpClient.factory.HttpFactorySettings
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider
import pl.norririo.library.httpClient.factory.provider.HttpPlatformSpecificSettings
import pl.norririo.library.httpClient.recipe.HttpClientRecipe
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.galmelia.core.application.ApplicationOptions
import pl.norririo.galmelia.core.authorizationToken.AuthorizationTokenProvider
import pl.norririo.galmelia.core.device.DeviceId
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.initialization.commonModules.http.DefaultGalmeliaHttpCFactory

object TemporaryNetworkModule {
    operator fun invoke(): Module {
        return module {
            single<HttpPlatformSpecificSettings>() {
                HttpPlatformSpecificSettings()
            }
            single<HttpFactorySettingsProvider> {
                // get() here resolves ApplicationOptions for the client info, and the language is
                // always Language.default.
                HttpFactorySettingsProvider {
                    HttpFactorySettings(
                        clientInfo = getClientInfo(get()),
                        language = Language.default
                    )
                }
            }
            // The client uses a CIO-engine recipe with an empty configuration block, together with
            // the shared settings provider, the token provider and the Android device id. Only the
            // built client is kept as the singleton, not the factory.
            single<HttpClient>(TypeQualifier(DefaultGalmeliaHttpCFactory::class)) {
                val provider: AuthorizationTokenProvider = get()
                DefaultGalmeliaHttpCFactory(
                    httpClientRecipe = HttpClientRecipe(CIO) {},
                    httpFactorySettingsProvider = get(),
                    authorizationTokenProvider = provider,
                    deviceId = DeviceId.Android
                ).client
            }
        }
    }

    /**
     * Reports the app as Galmelia with the computed build version and the OS release. The device
     * name is the manufacturer and model joined by a space, so manufacturer Google and model Pixel
     * 7 give "Google Pixel 7".
     */
    private fun getClientInfo(applicationOptions: ApplicationOptions) = ClientInfo.forAndroid(
        ra = RequestApp(name = "Galmelia", version = getBuildVersion(applicationOptions)),
        osVersion = Build.VERSION.RELEASE,
        device = RequestDevice(name = Build.MANUFACTURER + " " + Build.MODEL)
    )

    /**
     * Development builds get a -dev suffix, so a build version X is reported as X-dev; other
     * builds report X unchanged.
     */
    private fun getBuildVersion(applicationOptions: ApplicationOptions) = if (applicationOptions.isDevelop) {
        ApplicationConstants.buildVersion + "-dev"
    } else {
        ApplicationConstants.buildVersion
    }
}
