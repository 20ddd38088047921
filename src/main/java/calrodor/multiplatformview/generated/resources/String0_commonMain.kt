/*
 * Registers four string resources and exposes each one on Res.string. The accessors and the
 * collector both hand out the instance cached in CommonMainString0, so each init function runs at
 * most once. Every string comes from the same .cvr file and is located by an offset and a length,
 * with an empty qualifier set.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Keys match the second StringResource argument, not the string:-prefixed id.
  map.put("close", CommonMainString0.close)
  map.put("map", CommonMainString0.map)
  map.put("msg_data_load_failed", CommonMainString0.msg_data_load_failed)
  map.put("refresh", CommonMainString0.refresh)
}

public val Res.string.close: StringResource
  get() = CommonMainString0.close

/**
 * The offset and length spans do not overlap: close covers 116–140, map 142–160,
 * msg_data_load_failed 162–245 and refresh 247–273. Each end is the offset plus the length minus
 * one.
 */
internal fun init_close(): StringResource = StringResource(
  "string:close", "close",
  setOf(
    ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/values/amistad_strings_copy.commonMain.cvr", 116, 25),
  )
)

public val Res.string.map: StringResource
  get() = CommonMainString0.map

internal fun init_map(): StringResource = StringResource(
  "string:map", "map",
  setOf(
    ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/values/amistad_strings_copy.commonMain.cvr", 142, 19),
  )
)

public val Res.string.msg_data_load_failed: StringResource
  get() = CommonMainString0.msg_data_load_failed

internal fun init_msg_data_load_failed(): StringResource = StringResource(
  "string:msg_data_load_failed", "msg_data_load_failed",
  setOf(
    ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/values/amistad_strings_copy.commonMain.cvr", 162, 84),
  )
)

public val Res.string.refresh: StringResource
  get() = CommonMainString0.refresh

internal fun init_refresh(): StringResource = StringResource(
  "string:refresh", "refresh",
  setOf(
    ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/values/amistad_strings_copy.commonMain.cvr", 247, 27),
  )
)
