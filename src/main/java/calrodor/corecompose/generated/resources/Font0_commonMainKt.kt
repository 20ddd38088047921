/*
 * Maps five font names to FontResource values and builds a descriptor per font. The collector
 * copies CommonMainFont0 members into a caller-supplied map, and the Res.font properties return
 * those same members. Each init_ function returns a FontResource with a "font:" id and one TTF
 * path.
 */
package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Four keys share the asap prefix and differ by suffix, while caveat stands alone; each key maps
 * to its own CommonMainFont0 member. put overwrites any existing entry under the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("asap_bold_700", CommonMainFont0.asap_bold_700)
  map.put("asap_medium_500", CommonMainFont0.asap_medium_500)
  map.put("asap_regular_400", CommonMainFont0.asap_regular_400)
  map.put("asap_semi_bold_600", CommonMainFont0.asap_semi_bold_600)
  map.put("caveat", CommonMainFont0.caveat)
}

internal val Res.font.asap_bold_700: FontResource
  get() = CommonMainFont0.asap_bold_700

/**
 * There are no qualifiers, and -1, -1 as offset and size take the whole TTF as the font. The other
 * fonts here are built the same way and differ only in id and path.
 */
@OptIn(InternalResourceApi::class)
internal fun init_asap_bold_700(): FontResource = FontResource(
  "font:asap_bold_700",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/font/asap_bold_700.ttf", -1, -1),
    )
)

internal val Res.font.asap_medium_500: FontResource
  get() = CommonMainFont0.asap_medium_500

@OptIn(InternalResourceApi::class)
internal fun init_asap_medium_500(): FontResource = FontResource(
  "font:asap_medium_500",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/font/asap_medium_500.ttf", -1, -1),
    )
)

internal val Res.font.asap_regular_400: FontResource
  get() = CommonMainFont0.asap_regular_400

@OptIn(InternalResourceApi::class)
internal fun init_asap_regular_400(): FontResource = FontResource(
  "font:asap_regular_400",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/font/asap_regular_400.ttf", -1, -1),
    )
)

internal val Res.font.asap_semi_bold_600: FontResource
  get() = CommonMainFont0.asap_semi_bold_600

@OptIn(InternalResourceApi::class)
internal fun init_asap_semi_bold_600(): FontResource = FontResource(
  "font:asap_semi_bold_600",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/font/asap_semi_bold_600.ttf", -1, -1),
    )
)

internal val Res.font.caveat: FontResource
  get() = CommonMainFont0.caveat

@OptIn(InternalResourceApi::class)
internal fun init_caveat(): FontResource = FontResource(
  "font:caveat",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/font/caveat.ttf", -1, -1),
    )
)
