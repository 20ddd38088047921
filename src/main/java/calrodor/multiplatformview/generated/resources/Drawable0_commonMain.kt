/*
 * Registers three drawable resources and exposes them as properties on Res.drawable. Each accessor
 * reads the cached value from CommonMainDrawable0, whose lazy delegate calls the matching init
 * function once. The collector puts those same cached instances into the map built in
 * ActualResourceCollectors, so map entries and accessors share one object.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the bare names, without the drawable: prefix that appears in each resource id.
  map.put("ic_poi", CommonMainDrawable0.ic_poi)
  map.put("ic_user_map", CommonMainDrawable0.ic_user_map)
  map.put("user_avatar", CommonMainDrawable0.user_avatar)
}

public val Res.drawable.ic_poi: DrawableResource
  get() = CommonMainDrawable0.ic_poi

/**
 * Each drawable has one ResourceItem pointing at its own XML file, with an empty qualifier set and
 * -1 for both the offset and size arguments.
 */
internal fun init_ic_poi(): DrawableResource =
    DrawableResource("drawable:ic_poi", setOf(
        ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/drawable/ic_poi.xml", -1, -1),
    ))

public val Res.drawable.ic_user_map: DrawableResource
  get() = CommonMainDrawable0.ic_user_map

internal fun init_ic_user_map(): DrawableResource =
    DrawableResource("drawable:ic_user_map", setOf(
        ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/drawable/ic_user_map.xml", -1, -1),
    ))

public val Res.drawable.user_avatar: DrawableResource
  get() = CommonMainDrawable0.user_avatar

internal fun init_user_avatar(): DrawableResource =
    DrawableResource("drawable:user_avatar", setOf(
        ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/drawable/user_avatar.xml", -1, -1),
    ))
