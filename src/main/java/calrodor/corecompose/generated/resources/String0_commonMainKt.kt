/*
 * Maps twelve string names to StringResource values and builds a descriptor for each, where the
 * text sits as a byte range inside one of two .cvr files rather than in a file of its own. The
 * collector copies CommonMainString0 members into a caller-supplied map, and the Res.string
 * properties return those same members. Each init_ function passes a "string:" id, the bare key,
 * and one ResourceItem with an offset and size. Four strings (close, map, msg_data_load_failed and
 * refresh) read temp_string.commonMain.cvr, and the other eight read strings.commonMain.cvr.
 */
package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each map key matches the second StringResource argument of the matching init_ function, for
 * example "close". put replaces an entry already stored under the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("close", CommonMainString0.close)
  map.put("gained", CommonMainString0.gained)
  map.put("im_waiting_for_a_location", CommonMainString0.im_waiting_for_a_location)
  map.put("map", CommonMainString0.map)
  map.put("msg_check_in", CommonMainString0.msg_check_in)
  map.put("msg_data_load_failed", CommonMainString0.msg_data_load_failed)
  map.put("msg_stamps", CommonMainString0.msg_stamps)
  map.put("msg_stamps_intro_desc", CommonMainString0.msg_stamps_intro_desc)
  map.put("msg_you_are_too_far_from_place", CommonMainString0.msg_you_are_too_far_from_place)
  map.put("place_for_the_stamp", CommonMainString0.place_for_the_stamp)
  map.put("refresh", CommonMainString0.refresh)
  map.put("remain", CommonMainString0.remain)
}

internal val Res.string.close: StringResource
  get() = CommonMainString0.close

/**
 * Offset 10 and size 25 cover bytes 10 through 34 of temp_string.commonMain.cvr. The next range
 * there, map, starts at 36, one byte past this range's end at 35.
 */
@OptIn(InternalResourceApi::class)
internal fun init_close(): StringResource = StringResource(
  "string:close", "close",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/temp_string.commonMain.cvr", 10, 25),
    )
)

internal val Res.string.gained: StringResource
  get() = CommonMainString0.gained

/**
 * This entry has the same offset 10 as close but sits in the other file, so the two ranges do not
 * collide. Since 10 + 26 = 36, the next string in strings.commonMain.cvr starts at 37.
 */
@OptIn(InternalResourceApi::class)
internal fun init_gained(): StringResource = StringResource(
  "string:gained", "gained",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 10, 26),
    )
)

internal val Res.string.im_waiting_for_a_location: StringResource
  get() = CommonMainString0.im_waiting_for_a_location

@OptIn(InternalResourceApi::class)
internal fun init_im_waiting_for_a_location(): StringResource = StringResource(
  "string:im_waiting_for_a_location", "im_waiting_for_a_location",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 37, 65),
    )
)

internal val Res.string.map: StringResource
  get() = CommonMainString0.map

@OptIn(InternalResourceApi::class)
internal fun init_map(): StringResource = StringResource(
  "string:map", "map",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/temp_string.commonMain.cvr", 36, 15),
    )
)

internal val Res.string.msg_check_in: StringResource
  get() = CommonMainString0.msg_check_in

@OptIn(InternalResourceApi::class)
internal fun init_msg_check_in(): StringResource = StringResource(
  "string:msg_check_in", "msg_check_in",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 103, 44),
    )
)

internal val Res.string.msg_data_load_failed: StringResource
  get() = CommonMainString0.msg_data_load_failed

/**
 * In temp_string.commonMain.cvr, offset + size gives these ends: close 35, map 51, this entry 52 +
 * 84 = 136, and refresh 164. Each range starts one byte after the previous end, so changing one
 * length shifts every later offset in that file.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_data_load_failed(): StringResource = StringResource(
  "string:msg_data_load_failed", "msg_data_load_failed",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/temp_string.commonMain.cvr", 52, 84),
    )
)

internal val Res.string.msg_stamps: StringResource
  get() = CommonMainString0.msg_stamps

@OptIn(InternalResourceApi::class)
internal fun init_msg_stamps(): StringResource = StringResource(
  "string:msg_stamps", "msg_stamps",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 378, 30),
    )
)

internal val Res.string.msg_stamps_intro_desc: StringResource
  get() = CommonMainString0.msg_stamps_intro_desc

/**
 * At 229 bytes this is the longest range. Since 148 + 229 = 377, msg_stamps begins at 378.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_stamps_intro_desc(): StringResource = StringResource(
  "string:msg_stamps_intro_desc", "msg_stamps_intro_desc",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 148, 229),
    )
)

internal val Res.string.msg_you_are_too_far_from_place: StringResource
  get() = CommonMainString0.msg_you_are_too_far_from_place

@OptIn(InternalResourceApi::class)
internal fun init_msg_you_are_too_far_from_place(): StringResource = StringResource(
  "string:msg_you_are_too_far_from_place", "msg_you_are_too_far_from_place",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 409, 86),
    )
)

internal val Res.string.place_for_the_stamp: StringResource
  get() = CommonMainString0.place_for_the_stamp

@OptIn(InternalResourceApi::class)
internal fun init_place_for_the_stamp(): StringResource = StringResource(
  "string:place_for_the_stamp", "place_for_the_stamp",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 496, 59),
    )
)

internal val Res.string.refresh: StringResource
  get() = CommonMainString0.refresh

@OptIn(InternalResourceApi::class)
internal fun init_refresh(): StringResource = StringResource(
  "string:refresh", "refresh",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/temp_string.commonMain.cvr", 137, 27),
    )
)

internal val Res.string.remain: StringResource
  get() = CommonMainString0.remain

/**
 * This is the last range in strings.commonMain.cvr and ends at 556 + 30 = 586. If a string before
 * it changes length, this offset has to move by the same amount to keep the ranges from
 * overlapping.
 */
@OptIn(InternalResourceApi::class)
internal fun init_remain(): StringResource = StringResource(
  "string:remain", "remain",
    setOf(
      ResourceItem(setOf(),
    "composeResources/calrodor.corecompose.generated.resources/values/strings.commonMain.cvr", 556, 30),
    )
)
