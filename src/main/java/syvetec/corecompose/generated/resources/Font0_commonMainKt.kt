/*
 * Registers six font resources under string keys and exposes each as a property on Res.font. Each
 * init_ function builds a FontResource whose id is "font:" plus the name, with one item pointing
 * at a .ttf file under the composeResources folder. The Res.font getters and the collector map
 * both read the same CommonMainFont0 properties, so looking a font up by key and reading its
 * property go through one source.
 */
@file:OptIn(InternalResourceApi::class)

package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Keys are bare names, without the "font:" prefix used in the FontResource id.
  map.put("asap_bold_700", CommonMainFont0.asap_bold_700)
  map.put("asap_medium_500", CommonMainFont0.asap_medium_500)
  map.put("asap_regular_400", CommonMainFont0.asap_regular_400)
  map.put("asap_semi_bold_600", CommonMainFont0.asap_semi_bold_600)
  map.put("caveat", CommonMainFont0.caveat)
  map.put("meow_script_regular", CommonMainFont0.meow_script_regular)
}

/**
 * Extension on the empty Res.font object, so callers write Res.font.asap_bold_700; the other five
 * getters follow this pattern.
 */
internal val Res.font.asap_bold_700: FontResource
  get() = CommonMainFont0.asap_bold_700

/**
 * The empty qualifier set gives one variant with no language, theme or density condition. The path
 * equals what Res.readBytes builds from "font/asap_bold_700.ttf".
 */
internal fun init_asap_bold_700(): FontResource = FontResource("font:asap_bold_700", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/asap_bold_700.ttf", -1, -1),
    ))

internal val Res.font.asap_medium_500: FontResource
  get() = CommonMainFont0.asap_medium_500

internal fun init_asap_medium_500(): FontResource = FontResource("font:asap_medium_500", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/asap_medium_500.ttf", -1, -1),
    ))

internal val Res.font.asap_regular_400: FontResource
  get() = CommonMainFont0.asap_regular_400

internal fun init_asap_regular_400(): FontResource = FontResource("font:asap_regular_400", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/asap_regular_400.ttf", -1, -1),
    ))

internal val Res.font.asap_semi_bold_600: FontResource
  get() = CommonMainFont0.asap_semi_bold_600

internal fun init_asap_semi_bold_600(): FontResource = FontResource("font:asap_semi_bold_600", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/asap_semi_bold_600.ttf", -1, -1),
    ))

internal val Res.font.caveat: FontResource
  get() = CommonMainFont0.caveat

internal fun init_caveat(): FontResource = FontResource("font:caveat", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/caveat.ttf", -1, -1),
    ))

internal val Res.font.meow_script_regular: FontResource
  get() = CommonMainFont0.meow_script_regular

internal fun init_meow_script_regular(): FontResource = FontResource("font:meow_script_regular", setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/font/meow_script_regular.ttf", -1, -1),
    ))
