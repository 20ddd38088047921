package pl.norririo.mapEngine.tile

/**
 * What a map shows: a style or tile URL, or one of the engine's standard maps. [tag] names the
 * tile's source and layer when it is added over a style.
 */
sealed class MapTile {
    abstract val tag: String
    abstract val enable3d: Boolean

    class Url(
        val url: String,
        val isOffline: Boolean = false,
        val is3dLayerActive: Boolean = false,
        val tileSize: Long = 256L,
        override val tag: String = url,
    ) : MapTile() {
        override val enable3d: Boolean get() = is3dLayerActive
    }

    sealed class Standard : MapTile() {
        override val enable3d: Boolean get() = false

        class Normal : Standard() {
            override val tag: String get() = "standard"
        }

        class Satellite : Standard() {
            override val tag: String get() = "satellite"
        }

        class Terrain : Standard() {
            override val tag: String get() = "terrain"
        }
    }
}
