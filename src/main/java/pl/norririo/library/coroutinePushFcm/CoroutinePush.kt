/*
 * Sets up the push library in one call and returns its PushManager. initialize builds the Retrofit
 * API and two SharedPreferences-backed event memories, then creates the internal listener with
 * optional dev and broadcast events. It registers all of these in a Koin module, loads that
 * module, starts refresh listening and resolves PushManager from Koin. The steps must run in that
 * order: PushManager is only defined in the module that initializeKoin loads, and get() needs it
 * to be loaded first.
 */
package pl.norririo.library.coroutinePushFcm

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.Locale

import kotlinx.coroutines.GlobalScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.broadcast
import pl.norririo.library.coroutinePush.event.dev
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.logger.ConsolePushLogger
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePushFcm.event.PreferencesEventMemory
import pl.norririo.library.coroutinePushFcm.listener.InternalPushListener
import pl.norririo.library.coroutinePushFcm.networking.PushEventApi
import pl.norririo.library.coroutinePushFcm.refresh.PushRefreshManager

import retrofit2.Retrofit

/**
 * Entry point of this library.
 *
 * Use this to initialize and access [PushManager]
 */
object CoroutinePush: KoinComponent {
    /**
     * Initialize internal environment and return [PushManager]
     *
     * [initialize] will also start listening for push refreshes with [PushRefreshManager]
     */
    fun initialize(
        retrofit: Retrofit,
        listener: PushListener,
        pushEndPoint: String,
        languageProvider: () -> Locale,
        pushLogger: PushLogger = ConsolePushLogger(),
        subscribeToDev: Boolean = true,
        subscribeToBroadcast: Boolean = true,
    ): PushManager {
        val api = retrofit.create(PushEventApi::class.java)

        // Normal subscriptions and refresh subscriptions each have their own preferences file, so
        // each keeps a separate record of events.
        val preferencesEventMemory = PreferencesEventMemory(
            context = FcmPushInitializator.appContext,
            preferencesName = "push_event_storage"
        )
        val refreshPreferencesEventMemory = PreferencesEventMemory(
            context = FcmPushInitializator.appContext,
            preferencesName = "refresh_push_event_storage"
        )

        val internalPushListener = createInternalPushListener(
            subscribeToDev = subscribeToDev,
            subscribeToBroadcast = subscribeToBroadcast,
            listener = listener,
            eventMemory = preferencesEventMemory
        )

        val initModule = createInitModule(
            eventMemory = preferencesEventMemory,
            refreshEventMemory = refreshPreferencesEventMemory,
            internalPushListener = internalPushListener,
            api = api,
            pushEndPoint = pushEndPoint,
            pushLogger = pushLogger,
        )
        // Koin must be set up before get() below, because PushManager is only declared in
        // initModule.
        initializeKoin(initModule)

        PushRefreshManager().startListening(languageProvider)

        // The type of get() comes from the return type, so it resolves the PushManager single from
        // initModule.
        return get()
    }


    private fun createInitModule(
        eventMemory: PreferencesEventMemory,
        refreshEventMemory: PreferencesEventMemory,
        internalPushListener: InternalPushListener,
        api: PushEventApi,
        pushEndPoint: String,
        pushLogger: PushLogger,
    ) = module {
        // The messaging service hands what it receives to this listener.
        single { internalPushListener }
        // Koin builds this single lazily, on the first get() for PushManager, and then reuses it.
        single<PushManager>{
            // Each lambda resolves its ApplicationScope from Koin every time it is called.
            // createSubscriber passes the internal listener and the main event memory.
            // refreshSubscriber uses the refresh memory and passes no listener.
            PushManagerFCM(
                createSubscriber = { testEvent ->
                    resolveModuleDependency<ApplicationScope<PushDataPayload>>()()
                        .createCollectPushDataUseCase(
                            pushEndPoint = pushEndPoint,
                            testEvent = testEvent,
                            eventMemory = eventMemory,
                            pushEventApi = api,
                            pushLogger = pushLogger,
                            pushListener = internalPushListener
                        )
                },
                refreshSubscriber = { event ->
                    resolveModuleDependency<ApplicationScope<LanguagePushRefreshRequest>>()()
                        .subscribeUseCase(
                            pushEndPoint = pushEndPoint,
                            testEvent = event,
                            eventMemory = refreshEventMemory,
                            pushEventApi = api,
                            pushLogger = pushLogger,
                        )
                },
            )
        }
    }

    private fun createInternalPushListener(
        subscribeToDev: Boolean,
        subscribeToBroadcast: Boolean,
        listener: PushListener,
        eventMemory: PreferencesEventMemory
    ): InternalPushListener {
        // Dev events need both the caller's flag and a debuggable build. A release build never
        // subscribes to dev events, even when subscribeToDev is true.
        val isDev = subscribeToDev && FcmPushInitializator.appContext.isDevelop()

        // For example, with subscribeToDev true on a release build and subscribeToBroadcast true,
        // this list ends up holding only the broadcast event.
        val additionalEvents = ArrayList<PushEvent>()
        if(isDev) {
            additionalEvents.add(
                PushEvent(
                    type = dev
                )
            )
        }
        if(subscribeToBroadcast) {
            additionalEvents.add(
                PushEvent(
                    type = broadcast
                )
            )
        }
        // GlobalScope ties the listener's coroutines to no lifecycle, so they keep running for as
        // long as the process does.
        return InternalPushListener(
            listener = listener,
            additionalEvents = additionalEvents,
            eventMemory = eventMemory,
            scope = GlobalScope,
        )
    }

    private fun initializeKoin(initModule: Module) {
        // Both lists are loaded together, so the init module's singles and PushModule's
        // definitions are always registered as one set.
        val libraryModules = listOf(
            PushModule(),
            initModule
        )

        // Koin may not be started yet by the host application
        try {
            loadKoinModules(libraryModules)
        } catch (e: IllegalStateException) {
            // This fallback starts a new Koin context that holds only the library modules.
            startKoin {
                modules(libraryModules)
            }
        }
    }

    /**
     * The infix and binds tighter than !=, so this masks the FLAG_DEBUGGABLE bit out of flags and
     * checks that it is set.
     */
    public fun Context.isDevelop(): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
