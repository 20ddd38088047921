/*
 * Registers the msg_places plural resource and exposes it on Res.plurals. The accessor and the
 * collector both return the single instance cached in CommonMainPlurals0.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
  map.put("msg_places", CommonMainPlurals0.msg_places)
}

public val Res.plurals.msg_places: PluralStringResource
  get() = CommonMainPlurals0.msg_places

/**
 * Reads 105 bytes starting at offset 10 of the shared commonMain .cvr values file. The span ends
 * at byte 114, just before the first string entry at 116. The qualifier set is empty.
 */
internal fun init_msg_places(): PluralStringResource =
    PluralStringResource("plurals:msg_places", "msg_places", setOf(
        ResourceItem(setOf(), "composeResources/calrodor.multiplatformview.generated.resources/values/amistad_strings_copy.commonMain.cvr", 10, 105),
    ))
