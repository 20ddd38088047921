package pl.norririo.androidMapEngine.clustering

import android.graphics.Color

/** Look of cluster icons: a circle of [dpSize] filled with [backgroundColor], ringed with [strokeColor]. */
data class ClusterIconStyle(
    val dpSize: Int,
    val strokeColor: Int,
    val backgroundColor: Int,
) {
    companion object {
        val default = ClusterIconStyle(
            dpSize = 40,
            strokeColor = Color.WHITE,
            backgroundColor = Color.rgb(0x1E, 0x6F, 0xD9),
        )
    }
}
