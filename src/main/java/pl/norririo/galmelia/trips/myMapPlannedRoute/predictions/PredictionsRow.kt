/*
 * Renders one prediction line as a centred row with an icon, a bold description and, optionally, a
 * bracketed pizza-slice count in the same colour. PredictionsRow builds the row and hands off to
 * BurnedPizzaSlicesText only when showBurnedPizza is true, so burnedPizzaPieces must be non-null
 * whenever that flag is set.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.predictions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.UnicodeExtension
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun PredictionsRow(
    modifier: Modifier = Modifier,
    iconRes: Int,
    description: String,
    descriptionColorRes: Int,
    showBurnedPizza: Boolean = false,
    burnedPizzaPieces: Double? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // With a null contentDescription, accessibility services skip the icon, so the description
        // text has to carry the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = description,
            color = colorResource(descriptionColorRes),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            fontFamily = asapFamily
        )
        // burnedPizzaPieces is read only inside this branch, so it can stay null when the flag is
        // false.
        if (showBurnedPizza) {
            BurnedPizzaSlicesText(burnedPizzaPieces, descriptionColorRes)
        }
    }
}

@Composable
private fun BurnedPizzaSlicesText(pieces: Double?, colorRes: Int) {
    val pizzaEmoji = UnicodeExtension().returnEmojiFromUnicode(0x1F355)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        val context = LocalContext.current
        // The Double is truncated toward zero, so 2.9 pieces picks the plural form for 2 and shows
        // 2. A null value throws NullPointerException at the !! operator.
        val churchesDescriptionText =
            context.resources.getQuantityString(R.plurals.plurals_pizza_slices, pieces!!.toInt(), pieces.toInt())
        // Three Text calls share one style and render as "(", the plural text, then a space, the
        // emoji and ")".
        Text(
            text = "(",
            color = colorResource(colorRes),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            fontFamily = asapFamily
        )
        Text(
            text = churchesDescriptionText,
            color = colorResource(colorRes),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            fontFamily = asapFamily
        )
        Text(
            text = " $pizzaEmoji)",
            color = colorResource(colorRes),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            fontFamily = asapFamily
        )
    }
}
