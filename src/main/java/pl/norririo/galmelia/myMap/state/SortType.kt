/*
 * Sort orders for route and place lists: by add time or name.
 */
package pl.norririo.galmelia.myMap.state

enum class SortType {
    AddTime,
    Name
}
