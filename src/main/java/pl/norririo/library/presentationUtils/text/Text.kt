package pl.norririo.library.presentationUtils.text

/**
 * A text to show: given as is (Raw), or a string resource named by its id or its name, with or
 * without format arguments; resolved with Text.get(context).
 */
sealed class Text {
    data class Raw(val value: String) : Text()

    data class Resource(val identifier: String) : Text() {
        constructor(identifier: Int) : this(identifier.toString())

        companion object
    }

    data class ResourceWithArguments(val identifier: String, val arguments: List<Any>) : Text() {
        constructor(identifier: Int, arguments: List<Any>) : this(identifier.toString(), arguments)
    }
}

class TextNotFoundException(identifier: String) : IllegalStateException("No string resource for \"$identifier\"")
