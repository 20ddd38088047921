/*
 * Turns Text values into display strings. Raw values pass through unchanged, while resource texts
 * are looked up either by numeric id or by string resource name in the context's package, with
 * optional format arguments. Any lookup failure becomes null, which then throws
 * TextNotFoundException in develop builds and yields an empty string otherwise.
 */
package pl.norririo.library.presentationUtils.text

import android.content.Context
import pl.norririo.library.presentationUtils.shared.isDevelop

/**
 * Stores the id as its decimal string, which getStringFromResource parses back with toIntOrNull.
 */
fun Text.Resource.Companion.from(identifier: Int): Text {
    return Text.Resource(identifier.toString())
}

// Resolves every text and appends each one followed by a single space.
fun List<Text>.get(context: Context): String {
    // For texts "a" and "b" this yields "a b ", so the result always keeps a trailing space.
    return map { text ->
        text.get(context)
    }.fold("") { acc, item ->
        "$acc$item "
    }
}

fun Text.get(context: Context): String {
    return when (this) {
        is Text.Raw -> value
        is Text.Resource -> getStringFromResource(context, identifier)
        is Text.ResourceWithArguments -> getStringFromResource(context, identifier, *arguments.toTypedArray())
    }
}

private fun getStringFromResource(context: Context, identifier: String, vararg arguments: Any): String {
    // A numeric identifier is used as the id directly, and any other identifier is looked up by
    // name.
    val id = identifier.toIntOrNull()
        ?: context.findIdForResource(identifier)
    return context.getStringFromIntResource(id, *arguments)
        ?: if (context.isDevelop) {
            throw TextNotFoundException(identifier)
        } else {
            ""
        }
}

private fun Context.findIdForResource(identifier: String): Int? {
    val resources = resources
    val packageName = packageName
    return runCatching {
        resources.getIdentifier(identifier, "string", packageName)
    }.getOrNull()
}

private fun Context.getStringFromIntResource(id: Int?, vararg arguments: Any): String? {
    return id?.let { resourceId ->
        runCatching { resources.getString(resourceId, *arguments) }.getOrNull()
    }
}
