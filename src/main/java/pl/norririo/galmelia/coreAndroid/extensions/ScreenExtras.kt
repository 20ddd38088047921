package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle

private const val OPEN_MY_POINTS_SCREEN = "OPEN_MY_POINTS_SCREEN"
private const val OPEN_MY_MAP_LIST_SCREEN = "OPEN_MY_MAP_LIST_SCREEN"

/** Asks the user map to open the my points screen. */
fun Bundle.openMyPointsScreen(): Bundle = apply { putBoolean(OPEN_MY_POINTS_SCREEN, true) }

fun shouldOpenMyPointsScreen(bundle: Bundle): Boolean = bundle.getBoolean(OPEN_MY_POINTS_SCREEN)

/** Asks the user map to open the list of my maps. */
fun openMyMapListScreen(bundle: Bundle): Bundle = bundle.apply { putBoolean(OPEN_MY_MAP_LIST_SCREEN, true) }

fun shouldOpenMyMapListScreen(bundle: Bundle): Boolean = bundle.getBoolean(OPEN_MY_MAP_LIST_SCREEN)
