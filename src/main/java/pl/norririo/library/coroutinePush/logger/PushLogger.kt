package pl.norririo.library.coroutinePush.logger

/** Where the push library reports what it sent and what failed. */
interface PushLogger {
    fun log(message: String)
}

class ConsolePushLogger : PushLogger {
    override fun log(message: String) {
        println("push: $message")
    }
}
