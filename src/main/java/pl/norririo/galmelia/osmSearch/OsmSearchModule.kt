package pl.norririo.galmelia.osmSearch

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.treespot.mapServices.locationFinder.OsmRepository

object OsmSearchModule {

    operator fun invoke(): Module {
        return module {
            // Registers one shared OsmRepository, built on the HttpClient already bound in the
            // graph.
            single<OsmRepository> {
                OsmRepository.httpVersion(get<HttpClient>())
            } bind OsmRepository::class
        }
    }
}
