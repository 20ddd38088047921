package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.source.SourceFactory

/** A source with the number of its results a search keeps. */
class LimitedFactory(val factory: SourceFactory, val limit: Limit)
