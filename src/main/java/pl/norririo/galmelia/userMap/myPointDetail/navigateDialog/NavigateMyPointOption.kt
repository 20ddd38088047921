/*
 * Draws one option row for the navigation dialog: a 32 dp icon, then a text label 8 dp to its
 * right, both centred vertically, with the caller's modifier applied to the whole row.
 */
package pl.norririo.galmelia.userMap.myPointDetail.navigateDialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Takes resource ids, which are resolved here during composition, so callers pass only R
 * references and attach click handling through the modifier.
 */
@Composable
fun NavigateMyPointOption(modifier: Modifier = Modifier, @DrawableRes icon: Int, @StringRes text: Int) =
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {

        // With a null contentDescription, accessibility services skip the icon, so the label
        // carries the meaning.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(start = 8.dp),
            fontFamily = asapFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp
        )
    }
