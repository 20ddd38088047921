/*
 * Two options for how a click in the attraction list is handled.
 */
package pl.norririo.library.navigation.policy

enum class AttractionListClickPolicy {
    MoveCameraToAttraction,
    OpenDetail
}
