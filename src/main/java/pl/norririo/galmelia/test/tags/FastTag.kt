package pl.norririo.galmelia.test.tags

import io.kotest.core.Tag

/** Marks specs that run quickly, with no slow I/O. */
object FastTag : Tag()
