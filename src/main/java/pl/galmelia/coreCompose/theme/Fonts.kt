/*
 * Defines the app's font families from generated font resources, reading them through @Composable
 * getters because resource Font lookup must run inside composition.
 */
package pl.galmelia.coreCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.asap_bold_700
import syvetec.corecompose.generated.resources.asap_medium_500
import syvetec.corecompose.generated.resources.asap_regular_400
import syvetec.corecompose.generated.resources.asap_semi_bold_600
import syvetec.corecompose.generated.resources.caveat
import syvetec.corecompose.generated.resources.meow_script_regular
import org.jetbrains.compose.resources.Font

/**
 * The getter runs on every read and builds a new FontFamily each time. The weight slots are
 * shifted one step, so FontWeight.Normal text renders with the medium 500 file and Light renders
 * with the regular 400 file.
 */
val asapFamily: FontFamily
    @Composable get() = FontFamily(
    Font(Res.font.asap_regular_400, FontWeight.Light),
    Font(Res.font.asap_medium_500, FontWeight.Normal),
    Font(Res.font.asap_semi_bold_600, FontWeight.Medium),
    Font(Res.font.asap_bold_700, FontWeight.Bold),
    )
val caveatFamily: FontFamily
    @Composable get() = FontFamily(
    Font(Res.font.caveat, FontWeight.Normal)
)
val meowFamily: FontFamily
    @Composable get() = FontFamily(
    Font(Res.font.meow_script_regular, FontWeight.Normal)
)
