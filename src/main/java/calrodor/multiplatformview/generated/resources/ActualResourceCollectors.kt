/*
 * Builds, on first read, name-keyed maps of the drawable, string and plural resources by handing
 * an empty mutable map to collector functions that fill it. The string-array and font maps get no
 * collector and stay empty. Each lazy delegate builds its map once and returns that same instance
 * afterward.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The map is typed as read-only Map but is the mutable instance the collector filled.
 */
public actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
     mutableMapOf<String, DrawableResource>().also {
        _collectCommonMainDrawable0Resources(it) }
}

public actual val Res.allStringResources: Map<String, StringResource> by lazy {
     mutableMapOf<String, StringResource>().also {
        _collectCommonMainString0Resources(it) }
}

public actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
     mutableMapOf<String, StringArrayResource>().also {
        }
}

public actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
     mutableMapOf<String, PluralStringResource>().also {
        _collectCommonMainPlurals0Resources(it) }
}

public actual val Res.allFontResources: Map<String, FontResource> by lazy {
     mutableMapOf<String, FontResource>().also {
        }
}
