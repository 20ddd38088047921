/*
 * Renders a sign-in prompt: a localized line of light body text above a full-width button whose
 * click goes straight to the caller's onSignInClicked callback. The composable holds no state of
 * its own.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.log_in_to_have_fun

import org.jetbrains.compose.resources.stringResource

import pl.galmelia.coreCompose.shared.SecondaryButton
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun StampIntroSignIn(onSignInClicked: () -> Unit) {
    // The 32dp top padding separates this block from content above it; children start at the left
    // edge unless they set their own alignment, as the button does.
    Column(
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The message comes from the shared multiplatform string resources, so its wording follows
        // the active locale.
        Text(
            text = stringResource(Res.string.log_in_to_have_fun),
            color = GalmeliaColors.primaryText,
            fontSize = 17.sp,
            fontWeight = FontWeight.Light,
            fontFamily = asapFamily,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        // The button's background and content colours come from the app theme instead of the
        // Material defaults.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = GalmeliaColors.buttonBackground,
            contentColor = GalmeliaColors.buttonText
        )
        // Padding is applied after height, so the 16dp top gap is taken out of the 64dp total
        // rather than added to it.
        SecondaryButton(
            onClick = onSignInClicked,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .height(64.dp)
                .padding(top = 16.dp),
            colors = colors,
            content = ComposableSingletonsStampIntroSignIn.logInButtonText
        )
    }
}
