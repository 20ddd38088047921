/*
 * Builds a Koin module that registers one shared AndroidApplicationOptions, created from the
 * Android application, and serves it wherever ApplicationOptions is requested.
 */
package pl.norririo.galmelia.core.network

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.application.AndroidApplicationOptions
import pl.norririo.galmelia.core.application.ApplicationOptions

object ApplicationOptionsModule {

    operator fun invoke() = module {
        single { AndroidApplicationOptions(androidApplication()) } bind ApplicationOptions::class
    }
}
