/*
 * Provides stateless composable label lambdas that show a localized string lowercased by the
 * default locale, plus a lambda that renders PowerSaveWarningScreen as a sample card. The labels
 * share font, size, weight and start padding, and differ only in string and color. They need a
 * RowScope receiver, so they can run only inside such a scope.
 */
package pl.norririo.galmelia.recordTrack.recording.powerSaveWarning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Locale.getDefault() applies the device's casing rules; this is the only label that uses the
 * buttonText color.
 */
val goToSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(pl.norririo.galmelia.coreAndroid.R.string.go_to_settings).lowercase(Locale.getDefault()),
        modifier = Modifier.padding(start = 16.dp),
        color = GalmeliaColors.buttonText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = asapFamily
    )
}

val startRecordingAnywayLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(pl.norririo.galmelia.coreAndroid.R.string.start_recording_anyway).lowercase(Locale.getDefault()),
        modifier = Modifier.padding(start = 16.dp),
        color = GalmeliaColors.tintedIcon,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = asapFamily
    )
}

/**
 * Its string comes from the translations library instead of coreAndroid.
 */
val closeLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(pl.norririo.library.translationsLibrary.R.string.close).lowercase(Locale.getDefault()),
        modifier = Modifier.padding(start = 16.dp),
        color = GalmeliaColors.tintedIcon,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = asapFamily
    )
}

/**
 * Passes false and three no-op lambdas as the screen's remaining arguments, on a full-width card
 * background with 16dp rounded corners.
 */
val powerSaveWarningPreview: @Composable () -> Unit = {
    PowerSaveWarningScreen(
        Modifier
            .fillMaxWidth()
            .background(GalmeliaColors.cardBackground, RoundedCornerShape(16.dp)),
        false,
        {},
        {},
        {},
    )
}
