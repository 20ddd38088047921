/*
 * Three list modes a TagsViewState can hold; Normal is the default.
 */
package pl.norririo.galmelia.screen.tags

enum class TagListMode {
    Normal, Edit, Remove
}
