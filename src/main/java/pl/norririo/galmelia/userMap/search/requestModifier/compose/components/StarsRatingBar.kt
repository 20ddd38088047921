/*
 * Draws a horizontal row of star icons for choosing a whole-number rating. Each star is filled
 * when its number is at or below the rating and empty otherwise. When a star changes state it
 * spins a full turn around the vertical axis over one second. Taps report the star's number
 * through the callback, and the caller holds the rating. The preview keeps the rating in local
 * state and clears it when the current star is tapped again.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.annotation.ColorRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple

@Composable
fun StarsRatingBar(
    modifier: Modifier = Modifier,
    rating: Int = 0,
    maxStars: Int = 6,
    @ColorRes
    starColor: Int = R.color.colorStar,
    onRatingChange: (Int) -> Unit
) {

    // One remembered interaction source is shared by every star and kept across recompositions.
    val source = remember { MutableInteractionSource() }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Stars are numbered from 1, so a maxStars below 1 gives an empty range and no stars.
        for (nr in 1..maxStars) {

            // Filled stars aim for 0 and empty ones for 360. For example, when the rating goes
            // from 3 to 5, stars 4 and 5 turn from 360 down to 0, a full turn that ends looking
            // unrotated.
            val rotation by animateFloatAsState(
                targetValue = (if (nr <= rating) 0f else 360f),
                animationSpec = tween(
                    durationMillis = 1_000
                ),
                label = ""
            )

            Icon(
                painter = painterResource(id = if (nr <= rating) R.drawable.ic_star_filled else R.drawable.ic_star_empty),
                contentDescription = null,
                modifier = Modifier.clickableWithoutRipple(source) {
                    // The tapped star's number is only reported here, so nothing changes until the
                    // caller passes a new rating.
                    onRatingChange(nr)
                }.graphicsLayer(rotationY = rotation),
                tint = colorResource(id = starColor)
            )
        }
    }
}

@Preview
@Composable
private fun StarsRatingBarPReview() {
    var rating by remember {
        mutableIntStateOf(0)
    }
    // Tapping the current star resets the rating, so 4 then 4 gives 0, while 4 then 2 gives 2.
    val onRatingChange = { nr: Int ->
        rating = if (rating == nr) 0 else nr
    }
    StarsRatingBar(rating = rating, onRatingChange = onRatingChange)
}
