package pl.norririo.galmelia.test.tags

import io.kotest.core.Tag

/** Marks specs that take long, e.g. with real delays. */
object SlowTag : Tag()
