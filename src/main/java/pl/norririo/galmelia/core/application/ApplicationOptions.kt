package pl.norririo.galmelia.core.application

/** Facts about the running build that the network setup depends on. */
interface ApplicationOptions {
    /** True for a debuggable (develop) build. */
    val isDevelop: Boolean
}
