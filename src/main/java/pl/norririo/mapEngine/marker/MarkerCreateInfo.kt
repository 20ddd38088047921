package pl.norririo.mapEngine.marker

/**
 * What an engine hands back after drawing a marker: its own marker object and what the engine
 * needs to describe it as a [Marker].
 */
class MarkerCreateInfo<EngineMarker, Icon>(
    val marker: EngineMarker,
    val height: Int,
    val width: Int,
    val anchorType: AnchorType,
    val tag: Any?,
    val options: MarkerOptions<Icon>,
)
