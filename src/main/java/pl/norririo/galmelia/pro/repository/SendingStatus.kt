package pl.norririo.galmelia.pro.repository

/**
 * Whether a subscription confirmation is being sent to the server.
 */
enum class SendingStatus { NotSending, Sending, Success }
