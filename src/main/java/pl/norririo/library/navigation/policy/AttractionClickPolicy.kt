/*
 * Two options for how a click on an attraction is handled.
 */
package pl.norririo.library.navigation.policy

enum class AttractionClickPolicy {
    MoveToAttractionList,
    OpenDetail
}
