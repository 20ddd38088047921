package pl.norririo.library.mvvm.architecture.functionBlock

/**
 * Runs each named block only once for the lifetime of this object.
 */
class LoggingFunctionBlock {

    private val executed = HashSet<String>()

    fun executeOnce(name: String, block: () -> Unit) {
        val isFirst = synchronized(executed) { executed.add(name) }
        if (isFirst) {
            block()
        } else {
            println("LoggingFunctionBlock: $name already executed, skipped")
        }
    }
}
