/*
 * Koin definitions for search. The repository and hint list model are factories, made anew for
 * each injection, so each of the two view models gets its own model. The repository takes the
 * HttpClient from the Koin graph.
 */
package pl.norririo.galmelia.search

import io.ktor.client.HttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.search.hintList.SearchHintListModel
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.repository.SearchHintRepository
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel

object SearchModule {
    operator fun invoke(): Module = module {
        factory { SearchHintRepository(get<HttpClient>()) }
        factory { SearchHintListModel(get()) }
        viewModel { SearchHintListViewModel(get()) }
        viewModel { SearchWidgetViewModel(get()) }
    }
}
