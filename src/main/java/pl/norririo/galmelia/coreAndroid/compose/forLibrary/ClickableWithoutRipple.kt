package pl.norririo.galmelia.coreAndroid.compose.forLibrary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** A click that shows no ripple (its callers keep their own interaction source). */
fun Modifier.clickableWithoutRipple(interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
