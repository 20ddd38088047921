/*
 * Three modes a list can be in: normal, visibility or delete.
 */
package pl.norririo.galmelia.myMap.state

enum class ListMode {
    Normal,
    Visibility,
    Delete
}
