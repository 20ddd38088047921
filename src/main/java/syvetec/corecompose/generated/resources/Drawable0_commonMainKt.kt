/*
 * Registers nineteen drawable images by name, and gives each one a typed accessor on Res.drawable
 * plus a builder that describes where its file lives. Each builder returns a DrawableResource
 * whose id is "drawable:" followed by the name. Its single ResourceItem points either at a PNG
 * under a density-specific folder or at an XML file under the plain drawable folder. The
 * name-keyed collector and the Res.drawable getters both read the same CommonMainDrawable0
 * members, so a lookup by string and a direct property access reach the same value. The file-level
 * opt-in lets every declaration here use the internal resource API.
 */
@file:OptIn(InternalResourceApi::class)

package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Writes into the caller's map instead of returning a new one, so these entries are added to
 * whatever the map already holds. Because put replaces an existing entry with the same key, a name
 * already present ends up pointing at the value written here. Keys are the bare names without the
 * "drawable:" prefix: "ic_back" maps to the value whose id is "drawable:ic_back".
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("footer", CommonMainDrawable0.footer)
  map.put("ic_arrow_right", CommonMainDrawable0.ic_arrow_right)
  map.put("ic_back", CommonMainDrawable0.ic_back)
  map.put("ic_dash_transparent", CommonMainDrawable0.ic_dash_transparent)
  map.put("ic_distance", CommonMainDrawable0.ic_distance)
  map.put("ic_dot_transparent", CommonMainDrawable0.ic_dot_transparent)
  map.put("ic_help", CommonMainDrawable0.ic_help)
  map.put("ic_poi", CommonMainDrawable0.ic_poi)
  map.put("ic_solid_transparent", CommonMainDrawable0.ic_solid_transparent)
  map.put("ic_square_transparent", CommonMainDrawable0.ic_square_transparent)
  map.put("ic_stamp", CommonMainDrawable0.ic_stamp)
  map.put("ic_stamp_stats", CommonMainDrawable0.ic_stamp_stats)
  map.put("ic_user_map", CommonMainDrawable0.ic_user_map)
  map.put("location_stamp_icon", CommonMainDrawable0.location_stamp_icon)
  map.put("stamp", CommonMainDrawable0.stamp)
  map.put("stamp_card_bg_photo", CommonMainDrawable0.stamp_card_bg_photo)
  map.put("stamps_footer", CommonMainDrawable0.stamps_footer)
  // This entry sits out of alphabetical order among the puts. The order only matters when keys
  // repeat, and all nineteen keys in this function are distinct.
  map.put("galmelia_full_logo", CommonMainDrawable0.galmelia_full_logo)
  map.put("user_avatar", CommonMainDrawable0.user_avatar)
}

/**
 * This getter has no backing field, so each read forwards to CommonMainDrawable0.footer and
 * returns whatever that member returns. The collector above stores that same member under
 * "footer".
 */
@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.footer: DrawableResource
  get() = CommonMainDrawable0.footer

/**
 * Builds the footer resource from one PNG tagged XXXHDPI, and the drawable-xxxhdpi folder in its
 * path mirrors that qualifier. The id, the collector key and the file name all use "footer", so
 * renaming the file means changing all three together.
 */
internal fun init_footer(): DrawableResource = DrawableResource(
  "drawable:footer",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxxhdpi/footer.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_arrow_right: DrawableResource
  get() = CommonMainDrawable0.ic_arrow_right

internal fun init_ic_arrow_right(): DrawableResource = DrawableResource(
  "drawable:ic_arrow_right",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxxhdpi/ic_arrow_right.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_back: DrawableResource
  get() = CommonMainDrawable0.ic_back

/**
 * This is the XML pattern: an empty qualifier set and a path in the plain drawable folder. All
 * thirteen XML entries follow it, while each of the six PNG entries carries exactly one density
 * qualifier.
 */
internal fun init_ic_back(): DrawableResource = DrawableResource(
  "drawable:ic_back",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_back.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_dash_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_dash_transparent

internal fun init_ic_dash_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_dash_transparent",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_dash_transparent.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_distance: DrawableResource
  get() = CommonMainDrawable0.ic_distance

internal fun init_ic_distance(): DrawableResource = DrawableResource(
  "drawable:ic_distance",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_distance.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_dot_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_dot_transparent

internal fun init_ic_dot_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_dot_transparent",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_dot_transparent.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_help: DrawableResource
  get() = CommonMainDrawable0.ic_help

internal fun init_ic_help(): DrawableResource = DrawableResource(
  "drawable:ic_help",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_help.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_poi: DrawableResource
  get() = CommonMainDrawable0.ic_poi

internal fun init_ic_poi(): DrawableResource = DrawableResource(
  "drawable:ic_poi",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_poi.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_solid_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_solid_transparent

internal fun init_ic_solid_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_solid_transparent",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_solid_transparent.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_square_transparent: DrawableResource
  get() = CommonMainDrawable0.ic_square_transparent

internal fun init_ic_square_transparent(): DrawableResource = DrawableResource(
  "drawable:ic_square_transparent",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_square_transparent.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_stamp: DrawableResource
  get() = CommonMainDrawable0.ic_stamp

/**
 * ic_stamp is the only entry tagged XXHDPI, matching its drawable-xxhdpi folder; the other five
 * PNGs use XXXHDPI. With a single item in the set, this name has no second density variant.
 */
internal fun init_ic_stamp(): DrawableResource = DrawableResource(
  "drawable:ic_stamp",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxhdpi/ic_stamp.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_stamp_stats: DrawableResource
  get() = CommonMainDrawable0.ic_stamp_stats

internal fun init_ic_stamp_stats(): DrawableResource = DrawableResource(
  "drawable:ic_stamp_stats",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_stamp_stats.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.ic_user_map: DrawableResource
  get() = CommonMainDrawable0.ic_user_map

internal fun init_ic_user_map(): DrawableResource = DrawableResource(
  "drawable:ic_user_map",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/ic_user_map.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.location_stamp_icon: DrawableResource
  get() = CommonMainDrawable0.location_stamp_icon

internal fun init_location_stamp_icon(): DrawableResource = DrawableResource(
  "drawable:location_stamp_icon",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/location_stamp_icon.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.stamp: DrawableResource
  get() = CommonMainDrawable0.stamp

/**
 * stamp and ic_stamp are separate resources with different ids, files and densities, so changing
 * one leaves the other as it is.
 */
internal fun init_stamp(): DrawableResource = DrawableResource(
  "drawable:stamp",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxxhdpi/stamp.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.stamp_card_bg_photo: DrawableResource
  get() = CommonMainDrawable0.stamp_card_bg_photo

internal fun init_stamp_card_bg_photo(): DrawableResource = DrawableResource(
  "drawable:stamp_card_bg_photo",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxxhdpi/stamp_card_bg_photo.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.stamps_footer: DrawableResource
  get() = CommonMainDrawable0.stamps_footer

internal fun init_stamps_footer(): DrawableResource = DrawableResource(
  "drawable:stamps_footer",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "composeResources/syvetec.corecompose.generated.resources/drawable-xxxhdpi/stamps_footer.png", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.galmelia_full_logo: DrawableResource
  get() = CommonMainDrawable0.galmelia_full_logo

/**
 * Follows the XML pattern, with empty qualifiers and the plain drawable folder, even though its
 * collector entry appears among the later puts.
 */
internal fun init_galmelia_full_logo(): DrawableResource = DrawableResource(
  "drawable:galmelia_full_logo",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/galmelia_full_logo.xml", -1, -1),
    )
)

@OptIn(ExperimentalResourceApi::class)
internal val Res.drawable.user_avatar: DrawableResource
  get() = CommonMainDrawable0.user_avatar

/**
 * Like every builder here, this one puts exactly one ResourceItem in the set. Adding another
 * density variant means adding a second ResourceItem with its own qualifier and matching folder
 * path.
 */
internal fun init_user_avatar(): DrawableResource = DrawableResource(
  "drawable:user_avatar",
    setOf(
      ResourceItem(setOf(), "composeResources/syvetec.corecompose.generated.resources/drawable/user_avatar.xml", -1, -1),
    )
)
