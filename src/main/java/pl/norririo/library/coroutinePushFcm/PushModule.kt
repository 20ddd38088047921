package pl.norririo.library.coroutinePushFcm

import kotlin.reflect.typeOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.event.PushEventMemory
import pl.norririo.library.coroutinePush.logger.PushLogger
import pl.norririo.library.coroutinePushFcm.listener.InternalPushListener
import pl.norririo.library.coroutinePushFcm.networking.PushEventApi

/** A push backend request's form fields. */
sealed class PushRequest(token: String, language: String, event: PushEvent?) {
    val fields: Map<String, String> =
        listOfNotNull("token" to token, "language" to language, event?.let { "event" to it.value }).toMap()
}

/** A subscription: the device's token and language, and the event (none: the token alone). */
class PushDataPayload(token: String, language: String, event: PushEvent?) : PushRequest(token, language, event)

/** The same sent again on a refresh, in the device's current language. */
class LanguagePushRefreshRequest(token: String, language: String, event: PushEvent?) : PushRequest(token, language, event)

/** Makes, each time it is invoked, the use cases that send [T] requests. */
class ApplicationScope<T : PushRequest>(private val request: (String, String, PushEvent?) -> T) {
    operator fun invoke() = PushUseCases(request)
}

class PushUseCases(private val request: (String, String, PushEvent?) -> PushRequest) {
    fun createCollectPushDataUseCase(
        pushEndPoint: String,
        testEvent: PushEvent?,
        eventMemory: PushEventMemory,
        pushEventApi: PushEventApi,
        pushLogger: PushLogger,
        pushListener: InternalPushListener,
    ) = PushSubscriber(pushEndPoint, testEvent, eventMemory, pushEventApi, pushLogger, request)

    fun subscribeUseCase(
        pushEndPoint: String,
        testEvent: PushEvent?,
        eventMemory: PushEventMemory,
        pushEventApi: PushEventApi,
        pushLogger: PushLogger,
    ) = PushSubscriber(pushEndPoint, testEvent, eventMemory, pushEventApi, pushLogger, request)
}

/** The two push scopes, each under its own type's name (Koin alone tells generic types apart by class). */
object PushModule {
    operator fun invoke() = module {
        single(scopeName<ApplicationScope<PushDataPayload>>()) { ApplicationScope(::PushDataPayload) }
        single(scopeName<ApplicationScope<LanguagePushRefreshRequest>>()) { ApplicationScope(::LanguagePushRefreshRequest) }
    }
}

inline fun <reified T> scopeName() = named(typeOf<T>().toString())

inline fun <reified T : Any> KoinComponent.resolveModuleDependency(): T = get(scopeName<T>())
