package pl.norririo.galmelia.trips.detail.model.contest

import pl.norririo.galmelia.contest.dependencyInjection.model.Contest

/** The open contests the shown route can take part in, each with the route's state in it. */
data class ContestViewState(
    val contestModels: List<Contest> = emptyList()
)
