/*
 * Two ways a marker's icon is placed relative to its position.
 */
package pl.norririo.mapEngine.marker

enum class AnchorType {
    ANCHORED,
    CENTERED
}
