/*
 * Exposes name-keyed registries of drawables, strings, string arrays, plurals and fonts as
 * extension properties on Res. Each registry is built on first read by passing a fresh mutable map
 * to a collector function and returning that same map. The string-array and plural registries stay
 * empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate belongs to the top-level property, so the map is built once and shared by
 * every access, whatever the receiver.
 */
val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
        val map = mutableMapOf<String, DrawableResource>()
        _collectCommonMainDrawable0Resources(map)
        map
}

val Res.allStringResources: Map<String, StringResource> by lazy {
        val map = mutableMapOf<String, StringResource>()
        _collectCommonMainString0Resources(map)
        map
}

val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
        mutableMapOf()
}

val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
        mutableMapOf()
}

val Res.allFontResources: Map<String, FontResource> by lazy {
        val map = mutableMapOf<String, FontResource>()
        _collectCommonMainFont0Resources(map)
        map
}
