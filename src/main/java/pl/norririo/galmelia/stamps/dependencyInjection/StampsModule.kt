/*
 * Registers the stamps feature's dependencies in Koin and exposes lookups for them. `initialize`
 * builds a `StampsModule` from caller-supplied storages, a coroutine scope and a server flag, then
 * loads its definitions into the running Koin context. Singletons (storages, network clients,
 * facade, observer, listeners) are shared, while view models are created anew on each request. The
 * companion accessors resolve from that same global context, so they work only after `initialize`
 * has run.
 */
package pl.norririo.galmelia.stamps.dependencyInjection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.stamps.completed.CompletedStampViewModel
import pl.norririo.galmelia.stamps.facade.DefaultStampsFacade
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.group.StampGroupDetailViewModel
import pl.norririo.galmelia.stamps.home.StampHomeWidgetViewModel
import pl.norririo.galmelia.stamps.intro.StampIntroViewModel
import pl.norririo.galmelia.stamps.listeners.StampsListeners
import pl.norririo.galmelia.stamps.listeners.StampsUserSessionListener
import pl.norririo.galmelia.stamps.location.AppObtainedStampsObserver
import pl.norririo.galmelia.stamps.location.ObtainedStampsObserver
import pl.norririo.galmelia.stamps.map.StampsMapViewModel
import pl.norririo.galmelia.stamps.networking.KtorStampProvider
import pl.norririo.galmelia.stamps.networking.StampsProvider
import pl.norririo.galmelia.stamps.networking.obtainStamp.KtorObtainStampService
import pl.norririo.galmelia.stamps.networking.obtainStamp.ObtainStampService
import pl.norririo.galmelia.stamps.storage.StampsStorage
import pl.norririo.galmelia.stamps.toSend.StampsToSendStorage
import org.koin.core.context.loadKoinModules

class StampsModule(
    private val scope: CoroutineScope,
    private val stampsStorage: StampsStorage,
    private val stampsToSendStorage: StampsToSendStorage,
    useTestServer: Boolean,
) {

    /**
     * Chosen once at construction, so both network clients below share one base URL for the
     * module's lifetime.
     */
    private val baseStampsUrl: String = when {
        useTestServer -> "https://dev-server.example/app/"
        else -> "https://api-server.example/app/"
    }

    internal fun create(): Module = module {

        // The caller's instances are returned as they are, so every consumer shares the exact
        // objects passed to `initialize`.
        single<StampsStorage> { stampsStorage }

        single<StampsToSendStorage> { stampsToSendStorage }

        single<StampsProvider> { KtorStampProvider(get(), baseStampsUrl) }

        single<ObtainStampService> { KtorObtainStampService(get(), baseStampsUrl) }

        // Each `get()` is resolved by the constructor's parameter type when the facade is first
        // requested, not when the module is loaded.
        single<StampsFacade> {
            DefaultStampsFacade(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // Built with `GlobalScope` rather than the injected `scope`, so cancelling that scope does
        // not stop this observer's coroutines.
        single<ObtainedStampsObserver> {
            AppObtainedStampsObserver(
                GlobalScope,
                get(),
                get(),
                get(),
                get(),
            )
        }

        single<StampsUserSessionListener> {
            StampsUserSessionListener(
                get(),
                get(),
                get()
            )
        }

        // Receives the caller's scope, so its work is bound to that scope's lifetime.
        single<StampsListeners> {
            StampsListeners(
                scope,
                get()
            )
        }

        // Factories give a fresh view model on every lookup, unlike the singles above.
        factory<StampGroupDetailViewModel> { StampGroupDetailViewModel(get(), get()) }

        factory<StampIntroViewModel> { StampIntroViewModel(get(), get()) }

        factory<StampsMapViewModel> { StampsMapViewModel(get(), get(), get()) }

        factory<CompletedStampViewModel> { CompletedStampViewModel(get()) }

        factory<StampHomeWidgetViewModel> { StampHomeWidgetViewModel(get(), get()) }
    }

    /**
     * These `get()` calls use Koin's global context, so they fail if it has not been started or
     * this module has not been loaded.
     */
    companion object : KoinComponent {
        fun createMapViewModel(): StampsMapViewModel = get()
        fun getObtainedStampsObserver(): ObtainedStampsObserver = get()
        fun getStampsFacade(): StampsFacade = get()
        fun getStampsListeners(): StampsListeners = get()
    }

}

fun initialize(
    stampsStorage: StampsStorage,
    stampsToSendStorage: StampsToSendStorage,
    scope: CoroutineScope,
    useTestServer: Boolean = false
) {
    // `loadKoinModules` adds to an already started Koin context and does not start one itself.
    loadKoinModules(
        StampsModule(
            scope = scope,
            stampsStorage = stampsStorage,
            stampsToSendStorage = stampsToSendStorage,
            useTestServer = useTestServer
        ).create()
    )
}
