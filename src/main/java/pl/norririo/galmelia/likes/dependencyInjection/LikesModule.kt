/*
 * Registers a Koin singleton that builds ApiLikesRepository from two injected dependencies and
 * exposes it through a companion lookup that any caller can reach.
 */
package pl.norririo.galmelia.likes.dependencyInjection

import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import pl.norririo.galmelia.likes.ApiLikesRepository
import pl.norririo.galmelia.likes.LikesRepository

internal class LikesModule {
    internal fun create() = module {
        single<LikesRepository> { ApiLikesRepository(get(), get()) }
    }

    companion object : KoinComponent {
        /**
         * Looks the repository up on every read, so initializeLikes must have loaded the module
         * before this is used.
         */
        val likes get() = getKoin().get<LikesRepository>()
    }
}

fun initializeLikes() {
    loadKoinModules(listOf(LikesModule().create()))
}
