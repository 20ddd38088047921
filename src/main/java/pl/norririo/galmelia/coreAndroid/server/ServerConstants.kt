package pl.norririo.galmelia.coreAndroid.server

import java.net.ServerSocket

/** The local tile server's settings. */
object ServerConstants {
    /** A free loopback port, picked once when this object initialises. */
    val serverPort: Int = ServerSocket(0).use { it.localPort }
}
