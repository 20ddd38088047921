/*
 * Draws a tappable row with a checkbox-style icon and a localized label, and gives no ripple
 * feedback. Tapping anywhere on the row reports the opposite of the current checked value. The
 * component keeps no checked state of its own, so the caller must pass the new value back through
 * checked before the icon changes.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple
import pl.norririo.galmelia.userMap.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
public fun CheckboxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    @StringRes textRes: Int,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W400,
    color: Color = GalmeliaColors.primaryText,
) {
    // One interaction source is kept across recompositions for the clickable modifier.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on both the callback and checked, so the cached lambda never flips a stale value; with
    // checked = true, a tap calls onCheckedChange(false).
    val onClick = remember(onCheckedChange, checked) {
        {
            onCheckedChange(!checked)
        }
    }
    Row(
        modifier = modifier.clickableWithoutRipple(
            interactionSource = interactionSource, onClick = onClick
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(
                id = if (checked) {
                    R.drawable.ic_ischeck
                } else {
                    R.drawable.ic_emptycheck
                }
            ),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Weighted to fill the width left after the icon and spacer, so a long label wraps instead
        // of pushing the icon aside.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top,
        ) {
            var text = stringResource(id = textRes)
            // Capitalize the first character only
            if (text.isNotEmpty()) {
                // Locale.ROOT keeps the casing the same on every device locale; "show all" becomes
                // "Show all" and the rest is unchanged. The emptiness check matters because
                // first() throws on an empty string.
                text = text.first().toString().uppercase(Locale.ROOT) + text.substring(1)
            }
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        }
    }
}
