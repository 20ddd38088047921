package pl.norririo.library.navigationEngine.logs

/** The engine's debug log; an app may set [logger] to send the lines to its own log. */
object NavigationEngineLogs {
    var logger: (String) -> Unit = {}

    fun log(message: String) = logger(message)
}
