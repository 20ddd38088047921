/*
 * Registers 32 localized strings with the Compose resources runtime. Each init_ function builds a
 * StringResource with four ResourceItems: one each for the de, en and uk files, plus one with an
 * empty qualifier set that acts as the default when no language qualifier matches. Each
 * ResourceItem points at an offset and size inside a .cvr file. Each Res.string extension property
 * exposes the instance held by CommonMainString0, and _collectCommonMainString0Resources copies
 * all 32 into a caller's map under the same keys. In every file the entries sit back to back with
 * one uncovered byte between them, so the next offset is offset + size + 1, and the numbers must
 * stay in step with the files' contents.
 */
package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Keys are the bare names, without the "string:" prefix the id fields carry, and run in
  // alphabetical order. Each value is read from CommonMainString0; none is built here by an init_
  // function.
  map.put("close", CommonMainString0.close)
  map.put("collect", CommonMainString0.collect)
  map.put("completed_stamp_close_button", CommonMainString0.completed_stamp_close_button)
  map.put("completed_stamp_congratulations", CommonMainString0.completed_stamp_congratulations)
  map.put("completed_stamp_in_challenge", CommonMainString0.completed_stamp_in_challenge)
  map.put("completed_stamp_keep_it_up", CommonMainString0.completed_stamp_keep_it_up)
  map.put("completed_stamp_new_stamp_acquired", CommonMainString0.completed_stamp_new_stamp_acquired)
  map.put("completed_stamp_team", CommonMainString0.completed_stamp_team)
  map.put("earn_achievements", CommonMainString0.earn_achievements)
  map.put("gained", CommonMainString0.gained)
  map.put("im_waiting_for_a_location", CommonMainString0.im_waiting_for_a_location)
  map.put("local_galmelia_discover_and_collect", CommonMainString0.local_galmelia_discover_and_collect)
  map.put("log_in", CommonMainString0.log_in)
  map.put("log_in_to_have_fun", CommonMainString0.log_in_to_have_fun)
  map.put("map", CommonMainString0.map)
  map.put("more", CommonMainString0.more)
  map.put("msg_collect_stamps", CommonMainString0.msg_collect_stamps)
  map.put("msg_data_load_failed", CommonMainString0.msg_data_load_failed)
  map.put("msg_find_out_more", CommonMainString0.msg_find_out_more)
  map.put("msg_so_close", CommonMainString0.msg_so_close)
  map.put("msg_stamps", CommonMainString0.msg_stamps)
  map.put("msg_stamps_counter", CommonMainString0.msg_stamps_counter)
  map.put("msg_we_cannot_localize_you", CommonMainString0.msg_we_cannot_localize_you)
  map.put("msg_you_are_distance", CommonMainString0.msg_you_are_distance)
  map.put("place_for_the_stamp", CommonMainString0.place_for_the_stamp)
  map.put("refresh", CommonMainString0.refresh)
  map.put("remain", CommonMainString0.remain)
  map.put("stamps", CommonMainString0.stamps)
  map.put("stamps_obtained", CommonMainString0.stamps_obtained)
  map.put("taken_challenges", CommonMainString0.taken_challenges)
  map.put("warning", CommonMainString0.warning)
  // Last of the 32 puts. A string left out of this list is still reachable through its Res.string
  // property but is absent from the collected map.
  map.put("your_stats", CommonMainString0.your_stats)
}

/**
 * A custom getter with no backing field: each read goes to CommonMainString0.close and does not
 * call init_close.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.close: StringResource
  get() = CommonMainString0.close

/**
 * Each call constructs a new StringResource. This is the first entry in all four files: de covers
 * bytes 10 to 38 (10 + 29 - 1) and en covers 10 to 30, so sizes differ by language and one file's
 * range does not fit another.
 */
@OptIn(InternalResourceApi::class)
internal fun init_close(): StringResource = StringResource(
  id = "string:close", 
  key = "close",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 10, 29),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 10, 21),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 10, 33),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 10, 25),
  )
)

/**
 * Property name, map key and key field are all "collect"; the getter only reads CommonMainString0.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.collect: StringResource
  get() = CommonMainString0.collect

/**
 * Starts one byte after close ends. In en, close ends before 10 + 21 = 31, leaving byte 31
 * uncovered, so collect starts at 32. In de, 10 + 29 + 1 = 40.
 */
@OptIn(InternalResourceApi::class)
internal fun init_collect(): StringResource = StringResource(
  id = "string:collect", 
  key = "collect",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 40, 31),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 32, 27),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 44, 43),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 36, 27),
  )
)

/**
 * Reads the shared instance, so repeated reads in a composition do not rebuild the resource here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_close_button: StringResource
  get() = CommonMainString0.completed_stamp_close_button

/**
 * Sizes range from 44 bytes in en to 56 in uk. The default item runs from 64 to 111, and
 * completed_stamp_congratulations follows at 64 + 48 + 1 = 113.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_close_button(): StringResource = StringResource(
  id = "string:completed_stamp_close_button", 
  key = "completed_stamp_close_button",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 72, 52),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 60, 44),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 88, 56),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 64, 48),
  )
)

/**
 * Same pattern as the other accessors: an internal extension on the Res.string type, visible only
 * inside this module.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_congratulations: StringResource
  get() = CommonMainString0.completed_stamp_congratulations

/**
 * The expression body starts on a new line but builds the resource in the same way. The uk offset
 * follows from the previous entry: 88 + 56 + 1 = 145.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_congratulations(): StringResource =
    StringResource(
  id = "string:completed_stamp_congratulations", 
  key = "completed_stamp_congratulations",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 125, 71),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 105, 63),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 145, 59),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 113, 55),
  )
)

/**
 * Read-only; changing the text means editing the .cvr files and the numbers in
 * init_completed_stamp_in_challenge.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_in_challenge: StringResource
  get() = CommonMainString0.completed_stamp_in_challenge

/**
 * The en and default items both start at 169, a result of the preceding sizes (105 + 63 + 1 and
 * 113 + 55 + 1). The path, not the offset, tells the two items apart.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_in_challenge(): StringResource = StringResource(
  id = "string:completed_stamp_in_challenge", 
  key = "completed_stamp_in_challenge",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 197, 68),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 169, 60),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 205, 60),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 169, 52),
  )
)

/**
 * Getter only; nothing here caches or mutates the value.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_keep_it_up: StringResource
  get() = CommonMainString0.completed_stamp_keep_it_up

/**
 * The uk text needs 122 bytes, the largest item of this resource. Its range 266 to 387 leaves byte
 * 388 uncovered before completed_stamp_new_stamp_acquired at 389.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_keep_it_up(): StringResource = StringResource(
  id = "string:completed_stamp_keep_it_up", 
  key = "completed_stamp_keep_it_up",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 266, 94),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 230, 82),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 266, 122),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 222, 86),
  )
)

/**
 * Mirrors the key "completed_stamp_new_stamp_acquired" used in the collector map.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_new_stamp_acquired: StringResource
  get() = CommonMainString0.completed_stamp_new_stamp_acquired

/**
 * The de item is 94 bytes, running from 361 to 454, and the next de entry starts at 456. The en
 * and default items are both 78 bytes but start at 313 and 309.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_new_stamp_acquired(): StringResource = StringResource(
  id = "string:completed_stamp_new_stamp_acquired", 
  key = "completed_stamp_new_stamp_acquired",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 361, 94),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 313, 78),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 389, 102),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 309, 78),
  )
)

/**
 * Delegates to CommonMainString0.completed_stamp_team.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.completed_stamp_team: StringResource
  get() = CommonMainString0.completed_stamp_team

/**
 * de and en both need 36 bytes, but their offsets (456 and 392) and paths differ, so the items
 * cannot be swapped.
 */
@OptIn(InternalResourceApi::class)
internal fun init_completed_stamp_team(): StringResource = StringResource(
  id = "string:completed_stamp_team", 
  key = "completed_stamp_team",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 456, 36),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 392, 36),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 492, 48),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 388, 40),
  )
)

/**
 * The getter reads the object field of the same name; there is no per-call construction.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.earn_achievements: StringResource
  get() = CommonMainString0.earn_achievements

/**
 * en (49 bytes) is shorter than the default (53), so the default text is not a byte copy of en.
 * The default ends where gained begins: 429 + 53 + 1 = 483.
 */
@OptIn(InternalResourceApi::class)
internal fun init_earn_achievements(): StringResource = StringResource(
  id = "string:earn_achievements", 
  key = "earn_achievements",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 493, 45),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 429, 49),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 541, 65),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 429, 53),
  )
)

/**
 * Exposes CommonMainString0.gained under the name used as its map key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.gained: StringResource
  get() = CommonMainString0.gained

/**
 * Three of the four items are 26 bytes long; uk, at 607, takes 34 and ends at 640.
 */
@OptIn(InternalResourceApi::class)
internal fun init_gained(): StringResource = StringResource(
  id = "string:gained", 
  key = "gained",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 539, 26),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 479, 26),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 607, 34),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 483, 26),
  )
)

/**
 * The property name keeps the key's spelling exactly, since the same string is the map key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.im_waiting_for_a_location: StringResource
  get() = CommonMainString0.im_waiting_for_a_location

/**
 * Each next offset is offset + size + 1, leading to local_galmelia_discover_and_collect. For
 * example, de gives 566 + 57 + 1 = 624, and default gives 510 + 65 + 1 = 576.
 */
@OptIn(InternalResourceApi::class)
internal fun init_im_waiting_for_a_location(): StringResource = StringResource(
  id = "string:im_waiting_for_a_location", 
  key = "im_waiting_for_a_location",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 566, 57),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 506, 61),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 642, 69),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 510, 65),
  )
)

/**
 * Reads CommonMainString0; the name is kept as in the key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.local_galmelia_discover_and_collect: StringResource
  get() = CommonMainString0.local_galmelia_discover_and_collect

/**
 * The next entry in each file is log_in_to_have_fun, not log_in: de gives 624 + 69 + 1 = 694. The
 * files therefore order entries differently from the alphabetical map keys.
 */
@OptIn(InternalResourceApi::class)
internal fun init_local_galmelia_discover_and_collect(): StringResource = StringResource(
  id = "string:local_galmelia_discover_and_collect", 
  key = "local_galmelia_discover_and_collect",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 624, 69),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 568, 65),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 712, 89),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 576, 65),
  )
)

/**
 * Property for the key "log_in"; the getter only reads CommonMainString0.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.log_in: StringResource
  get() = CommonMainString0.log_in

/**
 * Sits after log_in_to_have_fun in every file: en gives 634 + 58 + 1 = 693. Reordering the two in
 * a file would change the offsets of both.
 */
@OptIn(InternalResourceApi::class)
internal fun init_log_in(): StringResource = StringResource(
  id = "string:log_in", 
  key = "log_in",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 777, 26),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 693, 22),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 913, 30),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 721, 26),
  )
)

/**
 * Reads the shared instance for "log_in_to_have_fun".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.log_in_to_have_fun: StringResource
  get() = CommonMainString0.log_in_to_have_fun

/**
 * The uk text takes 110 bytes against 58 in en. From here on, uk entries start well past their en
 * counterparts: uk log_in at 913 is 220 bytes beyond en at 693.
 */
@OptIn(InternalResourceApi::class)
internal fun init_log_in_to_have_fun(): StringResource = StringResource(
  id = "string:log_in_to_have_fun", 
  key = "log_in_to_have_fun",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 694, 82),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 634, 58),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 802, 110),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 642, 78),
  )
)

/**
 * Getter for "map"; as an extension property it shadows nothing on the Res.string type and holds
 * no state.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.map: StringResource
  get() = CommonMainString0.map

/**
 * The smallest en item in this file, 15 bytes from 716 to 730. de and default share a size of 19
 * but start at 804 and 748.
 */
@OptIn(InternalResourceApi::class)
internal fun init_map(): StringResource = StringResource(
  id = "string:map", 
  key = "map",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 804, 19),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 716, 15),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 944, 27),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 748, 19),
  )
)

/**
 * Reads CommonMainString0.more.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more: StringResource
  get() = CommonMainString0.more

/**
 * de and en both take 20 bytes. The default takes 24 from 768, and msg_collect_stamps follows at
 * 768 + 24 + 1 = 793.
 */
@OptIn(InternalResourceApi::class)
internal fun init_more(): StringResource = StringResource(
  id = "string:more", 
  key = "more",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 824, 20),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 732, 20),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 972, 28),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 768, 24),
  )
)

/**
 * Reads the instance built for "msg_collect_stamps".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_collect_stamps: StringResource
  get() = CommonMainString0.msg_collect_stamps

/**
 * The largest entry in each file, at 186, 154, 286 and 162 bytes. In uk, 1001 + 286 + 1 = 1288 is
 * where msg_data_load_failed begins.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_collect_stamps(): StringResource = StringResource(
  id = "string:msg_collect_stamps", 
  key = "msg_collect_stamps",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 845, 186),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 753, 154),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1001, 286),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 793, 162),
  )
)

/**
 * Getter only, for "msg_data_load_failed".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_data_load_failed: StringResource
  get() = CommonMainString0.msg_data_load_failed

/**
 * de and en match at 76 bytes. Their offsets still differ (1032 against 908) because the earlier
 * de entries are longer.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_data_load_failed(): StringResource = StringResource(
  id = "string:msg_data_load_failed", 
  key = "msg_data_load_failed",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1032, 76),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 908, 76),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1288, 108),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 956, 84),
  )
)

/**
 * Reads CommonMainString0.msg_find_out_more.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_find_out_more: StringResource
  get() = CommonMainString0.msg_find_out_more

/**
 * Sizes spread from 33 bytes in de to 65 in uk. The default covers 1041 to 1093, and msg_so_close
 * starts at 1095.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_find_out_more(): StringResource = StringResource(
  id = "string:msg_find_out_more", 
  key = "msg_find_out_more",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1109, 33),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 985, 41),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1397, 65),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1041, 53),
  )
)

/**
 * Getter for "msg_so_close".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_so_close: StringResource
  get() = CommonMainString0.msg_so_close

/**
 * de and default both take 44 bytes. In en, 1027 + 40 + 1 = 1068 leads to msg_stamps_counter
 * rather than msg_stamps, the second place where file order departs from key order.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_so_close(): StringResource = StringResource(
  id = "string:msg_so_close", 
  key = "msg_so_close",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1143, 44),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1027, 40),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1463, 48),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1095, 44),
  )
)

/**
 * Reads CommonMainString0.msg_stamps.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_stamps: StringResource
  get() = CommonMainString0.msg_stamps

/**
 * Follows msg_stamps_counter in every file: de gives 1188 + 46 + 1 = 1235. It is followed by
 * msg_we_cannot_localize_you at 1235 + 30 + 1 = 1266.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_stamps(): StringResource = StringResource(
  id = "string:msg_stamps", 
  key = "msg_stamps",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1235, 30),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1123, 26),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1563, 34),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1187, 30),
  )
)

/**
 * Getter for "msg_stamps_counter", listed before msg_stamps among the map keys.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_stamps_counter: StringResource
  get() = CommonMainString0.msg_stamps_counter

/**
 * en needs 54 bytes, more than de at 46 or uk at 50. The default runs from 1140 to 1185.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_stamps_counter(): StringResource = StringResource(
  id = "string:msg_stamps_counter", 
  key = "msg_stamps_counter",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1188, 46),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1068, 54),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1512, 50),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1140, 46),
  )
)

/**
 * Reads the shared instance for "msg_we_cannot_localize_you".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_we_cannot_localize_you: StringResource
  get() = CommonMainString0.msg_we_cannot_localize_you

/**
 * The uk item is 230 bytes, from 1598 to 1827. The de item at 1266 starts 116 bytes after en at
 * 1150.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_we_cannot_localize_you(): StringResource = StringResource(
  id = "string:msg_we_cannot_localize_you", 
  key = "msg_we_cannot_localize_you",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1266, 146),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1150, 110),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1598, 230),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1218, 118),
  )
)

/**
 * Getter for "msg_you_are_distance".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.msg_you_are_distance: StringResource
  get() = CommonMainString0.msg_you_are_distance

/**
 * The default item is 68 bytes while en is 84, so the default text is not the en text. uk ends at
 * 1829 + 96 - 1 = 1924.
 */
@OptIn(InternalResourceApi::class)
internal fun init_msg_you_are_distance(): StringResource = StringResource(
  id = "string:msg_you_are_distance", 
  key = "msg_you_are_distance",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1413, 92),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1261, 84),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1829, 96),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1337, 68),
  )
)

/**
 * Reads CommonMainString0.place_for_the_stamp.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.place_for_the_stamp: StringResource
  get() = CommonMainString0.place_for_the_stamp

/**
 * de and default both take 59 bytes. The ranges end at 1564, 1392, 1996 and 1464, each one byte
 * before the refresh item in the same file.
 */
@OptIn(InternalResourceApi::class)
internal fun init_place_for_the_stamp(): StringResource = StringResource(
  id = "string:place_for_the_stamp", 
  key = "place_for_the_stamp",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1506, 59),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1346, 47),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1926, 71),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1406, 59),
  )
)

/**
 * Getter for "refresh".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.refresh: StringResource
  get() = CommonMainString0.refresh

/**
 * de and uk both need 35 bytes; en and default both take 27, starting at 1394 and 1466.
 */
@OptIn(InternalResourceApi::class)
internal fun init_refresh(): StringResource = StringResource(
  id = "string:refresh", 
  key = "refresh",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1566, 35),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1394, 27),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 1998, 35),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1466, 27),
  )
)

/**
 * Reads CommonMainString0.remain.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.remain: StringResource
  get() = CommonMainString0.remain

/**
 * Followed by stamps_obtained, not stamps: default gives 1494 + 30 + 1 = 1525. This is the third
 * place where file order differs from key order.
 */
@OptIn(InternalResourceApi::class)
internal fun init_remain(): StringResource = StringResource(
  id = "string:remain", 
  key = "remain",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1602, 30),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1422, 26),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2034, 42),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1494, 30),
  )
)

/**
 * Getter for "stamps"; a different key from msg_stamps.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.stamps: StringResource
  get() = CommonMainString0.stamps

/**
 * Sits between stamps_obtained and taken_challenges. In en, 1449 + 43 + 1 = 1493 gives this
 * offset, and 1493 + 22 + 1 = 1516 gives where taken_challenges starts.
 */
@OptIn(InternalResourceApi::class)
internal fun init_stamps(): StringResource = StringResource(
  id = "string:stamps", 
  key = "stamps",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1681, 26),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1493, 22),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2145, 30),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1573, 30),
  )
)

/**
 * Reads CommonMainString0.stamps_obtained.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.stamps_obtained: StringResource
  get() = CommonMainString0.stamps_obtained

/**
 * The uk item needs 67 bytes, from 2077 to 2143, against 43 in en; stamps follows at 2145.
 */
@OptIn(InternalResourceApi::class)
internal fun init_stamps_obtained(): StringResource = StringResource(
  id = "string:stamps_obtained", 
  key = "stamps_obtained",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1633, 47),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1449, 43),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2077, 67),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1525, 47),
  )
)

/**
 * Getter for "taken_challenges".
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.taken_challenges: StringResource
  get() = CommonMainString0.taken_challenges

/**
 * en and default both take 48 bytes; de takes 64 from 1708, and warning follows at 1708 + 64 + 1 =
 * 1773.
 */
@OptIn(InternalResourceApi::class)
internal fun init_taken_challenges(): StringResource = StringResource(
  id = "string:taken_challenges", 
  key = "taken_challenges",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1708, 64),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1516, 48),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2176, 68),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1604, 48),
  )
)

/**
 * Reads CommonMainString0.warning.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.warning: StringResource
  get() = CommonMainString0.warning

/**
 * The default item is the smallest at 23 bytes, from 1653 to 1675, four fewer than de or en.
 */
@OptIn(InternalResourceApi::class)
internal fun init_warning(): StringResource = StringResource(
  id = "string:warning", 
  key = "warning",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1773, 27),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1565, 27),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2245, 31),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1653, 23),
  )
)

/**
 * Getter for "your_stats", the last key in the collector map.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.your_stats: StringResource
  get() = CommonMainString0.your_stats

/**
 * The last entry in each file: its ranges end at 1842, 1630, 2350 and 1718, and no item here
 * points past them.
 */
@OptIn(InternalResourceApi::class)
internal fun init_your_stats(): StringResource = StringResource(
  id = "string:your_stats", 
  key = "your_stats",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/syvetec.corecompose.generated.resources/values-de/strings.commonMain.cvr", 1801, 42),
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/syvetec.corecompose.generated.resources/values-en/strings.commonMain.cvr", 1593, 38),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/syvetec.corecompose.generated.resources/values-uk/strings.commonMain.cvr", 2277, 74),
    ResourceItem(emptySet(), "composeResources/syvetec.corecompose.generated.resources/values/strings.commonMain.cvr", 1677, 42),
  )
)
