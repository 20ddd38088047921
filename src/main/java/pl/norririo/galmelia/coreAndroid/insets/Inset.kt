package pl.norririo.galmelia.coreAndroid.insets

/** Extra space, in pixels, that a screen adds on each side to the window insets. */
data class Inset(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
