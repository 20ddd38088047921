package pl.norririo.galmelia.coreAndroid.compose.forLibrary

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/** One prediction card's look: its own background colour, rounded, with room around the text. */
@Composable
fun Modifier.predictionsRowModifiers(@ColorRes backgroundColorRes: Int): Modifier =
    background(colorResource(backgroundColorRes), RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 8.dp)
