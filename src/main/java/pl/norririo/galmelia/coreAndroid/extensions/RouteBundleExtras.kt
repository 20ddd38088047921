package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle

private const val ID = "id"
private const val SLUG = "slug"

/** A route's id or slug handed to the screen that shows it; -1 and "" when not given. */
val Bundle.id: Int get() = getInt(ID, -1)

val Bundle.slug: String get() = getString(SLUG).orEmpty()

fun Bundle.putId(id: Int): Bundle = apply { putInt(ID, id) }

fun Bundle.putId(id: Long): Bundle = putId(id.toInt())

fun Bundle.putSlug(slug: String): Bundle = apply { putString(SLUG, slug) }
