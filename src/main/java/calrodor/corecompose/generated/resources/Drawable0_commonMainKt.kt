/*
 * Maps ten drawable names to DrawableResource values and builds a descriptor for each one from a
 * file path. The collector copies members of CommonMainDrawable0 into a caller-supplied map under
 * their bare names. The Res.drawable extension properties read those same members for direct use.
 * Each init_ function returns a new DrawableResource whose id carries a "drawable:" prefix and
 * whose set holds exactly one ResourceItem naming one file.
 */
package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Fills the given map by bare name, so map["ic_poi"] yields CommonMainDrawable0.ic_poi. put
 * replaces any entry already stored under the same key rather than adding a second one. Callers
 * must opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("compose_multiplatform", CommonMainDrawable0.compose_multiplatform)
  map.put("footer", CommonMainDrawable0.footer)
  map.put("ic_back", CommonMainDrawable0.ic_back)
  map.put("ic_dash_transparent", CommonMainDrawable0.ic_dash_transparent)
  map.put("ic_dot_transparent", CommonMainDrawable0.ic_dot_transparent)
  map.put("ic_poi", CommonMainDrawable0.ic_poi)
  map.put("ic_solid_transparent", CommonMainDrawable0.ic_solid_transparent)
  map.put("ic_square_transparent", CommonMainDrawable0.ic_square_transparent)
  map.put("ic_stamp", CommonMainDrawable0.ic_stamp)
  map.put("ic_user_map", CommonMainDrawable0.ic_user_map)
}

/**
 * Reads the CommonMainDrawable0 member on each access, the same member the collector puts in the
 * map; it does not call init_compose_multiplatform.
 */
internal val Res.drawable.compose_multiplatform: DrawableResource
  get() = CommonMainDrawable0.compose_multiplatform

/**
 * An empty qualifier set leaves the item unrestricted by density, and -1, -1 as offset and size
 * takes the whole file rather than a slice. The path uses a hyphenated file name while the id uses
 * underscores, so changing one does not change the other.
 */
@OptIn(InternalResourceApi::class)
internal fun init_compose_multiplatform(): DrawableResource = DrawableResource(
  "drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/compose-multiplatform.xml", -1, -1),
    )
)

internal val Res.drawable.footer: DrawableResource
  get() = CommonMainDrawable0.footer

/**
 * The only item is tagged XXXHDPI, so this PNG is the single file behind the resource; another
 * density needs another ResourceItem in this set.
 */
@OptIn(InternalResourceApi::class)
internal fun init_footer(): DrawableResource = DrawableResource(
  "drawable:footer",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI),
    "composeResources/calrodor.corecompose.generated.resources/drawable-xxxhdpi/footer.png", -1, -1),
    )
)

internal val Res.drawable.ic_back: DrawableResource
  get() = CommonMainDrawable0.ic_back

@OptIn(InternalResourceApi::class)
internal fun init_ic_back(): DrawableResource = DrawableResource(
  "drawable:ic_back",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_back.xml", -1, -1),
    )
)

internal val Res.drawable.ic_dash_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_dash_transparent

@OptIn(InternalResourceApi::class)
internal fun init_ic_dash_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_dash_transparent",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_dash_transparent.xml", -1, -1),
    )
)

internal val Res.drawable.ic_dot_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_dot_transparent

@OptIn(InternalResourceApi::class)
internal fun init_ic_dot_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_dot_transparent",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_dot_transparent.xml", -1, -1),
    )
)

internal val Res.drawable.ic_poi: DrawableResource
  get() = CommonMainDrawable0.ic_poi

@OptIn(InternalResourceApi::class)
internal fun init_ic_poi(): DrawableResource = DrawableResource(
  "drawable:ic_poi",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_poi.xml", -1, -1),
    )
)

internal val Res.drawable.ic_solid_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_solid_transparent

@OptIn(InternalResourceApi::class)
internal fun init_ic_solid_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_solid_transparent",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_solid_transparent.xml", -1, -1),
    )
)

internal val Res.drawable.ic_square_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_square_transparent

@OptIn(InternalResourceApi::class)
internal fun init_ic_square_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_square_transparent",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_square_transparent.xml", -1, -1),
    )
)

internal val Res.drawable.ic_stamp: DrawableResource
  get() = CommonMainDrawable0.ic_stamp

/**
 * Like footer, this resource is a single density-tagged PNG, but the tag here is XXHDPI; the XML
 * drawables in this file carry no qualifier.
 */
@OptIn(InternalResourceApi::class)
internal fun init_ic_stamp(): DrawableResource = DrawableResource(
  "drawable:ic_stamp",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI),
    "composeResources/calrodor.corecompose.generated.resources/drawable-xxhdpi/ic_stamp.png", -1, -1),
    )
)

internal val Res.drawable.ic_user_map: DrawableResource
  get() = CommonMainDrawable0.ic_user_map

/**
 * The name ic_user_map appears identically in the collector key, the id after the colon and the
 * property name, as every other entry in this file does.
 */
@OptIn(InternalResourceApi::class)
internal fun init_ic_user_map(): DrawableResource = DrawableResource(
  "drawable:ic_user_map",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/drawable/ic_user_map.xml", -1, -1),
    )
)
