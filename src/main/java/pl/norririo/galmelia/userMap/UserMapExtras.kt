package pl.norririo.galmelia.userMap

import android.os.Bundle

private const val SHOW_NAVIGATION = "SHOW_NAVIGATION"

/** Whether the main map opens with its route planner shown (read at the map's start). */
fun Bundle.shouldShowNavigation(): Boolean = getBoolean(SHOW_NAVIGATION)

/** Opens the main map with its route planner shown. */
fun Bundle.putShowNavigation(): Bundle = apply { putBoolean(SHOW_NAVIGATION, true) }
