/*
 * Registers the user profile feature with the app: startComponent stores the Application, and
 * gatherModules supplies its Koin module.
 */
package pl.norririo.galmelia.userProfile.configuration

import android.app.Application

import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module

import pl.norririo.galmelia.core.feature.AppComponent

object AndroidUserProfileComponent : AppComponent {

    /**
     * Reading this before startComponent runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application
    override fun startComponent(application: Application, scope: CoroutineScope) {
        this.application = application
    }

    override fun gatherModules(): List<Module> {
        return listOf(AndroidUserProfileModule())
    }
}
