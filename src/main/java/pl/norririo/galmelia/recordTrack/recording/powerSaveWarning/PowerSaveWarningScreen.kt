/*
 * Shows a power-save warning card before recording, built as a footer image, a centred column of
 * icon, texts and buttons, and a close icon, all layered in one Box. The composable keeps no
 * state: the caller passes the current power-save flag and three callbacks, and the screen only
 * decides which callback each control fires. The settings button and the corner close icon are
 * always present. The flag picks the second button, so the caller must recompose with a fresh flag
 * after the user returns from settings for the Continue option to appear.
 */
package pl.norririo.galmelia.recordTrack.recording.powerSaveWarning

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The modifier is applied only to the outer Box, so the caller's size and background settings
 * frame the whole card, while the inner elements keep their own fixed modifiers.
 */
@Composable
fun PowerSaveWarningScreen(
    modifier: Modifier = Modifier,
    isPowerSaveModeOn: Boolean,
    openSettings : () -> Unit,
    closeDialog: () -> Unit,
    startRecording : () -> Unit,
) {
    // Box children are drawn in order, so the footer image is behind the column and the close
    // icon, declared last, is drawn above both.
    Box(modifier = modifier){
        // The footer is aligned to the bottom and cropped to the full width, and only its lower
        // corners are clipped to a 16dp radius.
        Image(
            painter = painterResource(id = R.drawable.footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_battery_alert),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.msg_power_save_mode_on),
                color = GalmeliaColors.primaryCardText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.msg_power_save_warning_text),
                color = GalmeliaColors.primaryCardText,
                fontFamily = asapFamily,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Shown in both states, so the user can always reach settings whether or not power
            // saving is on.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(50),
                onClick = openSettings,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GalmeliaColors.buttonBackground,
                    contentColor = GalmeliaColors.buttonText,
                ),
            ) {
                Text(
                    text = stringResource(R.string.btn_go_to_settings),
                    fontFamily = asapFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = 17.sp
                )
            }

            // This check and the one below are exact opposites, so exactly one secondary button is
            // shown: with the flag false it is Continue, which calls startRecording.
            if (!isPowerSaveModeOn) {
                Spacer(modifier = Modifier.height(16.dp))

                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(50),
                    onClick = startRecording,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = GalmeliaColors.infoDisplayBackground,
                        contentColor = GalmeliaColors.buttonText,
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.btn_continue),
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 17.sp
                    )
                }
            }

            // With the flag true, the only ways forward are settings or this Close button, which
            // calls the same closeDialog as the corner icon, so recording cannot be started from
            // here.
            if (isPowerSaveModeOn) {
                Spacer(modifier = Modifier.height(16.dp))

                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(50),
                    onClick = closeDialog,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = GalmeliaColors.infoDisplayBackground,
                        contentColor = GalmeliaColors.buttonText,
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.btn_close),
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 17.sp
                    )
                }
            }

            // Adds empty space at the bottom of the column, where the footer image drawn behind it
            // can show below the buttons.
            Spacer(modifier = Modifier.height(64.dp))

        }

        // The 56dp size with 14dp padding leaves a 28dp icon, and because clickable follows
        // padding in the chain, clicks land only in that inner 28dp area.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(14.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = closeDialog),
            colorFilter = ColorFilter.tint(GalmeliaColors.primaryText),
        )
    }
}

/**
 * The uiMode value ORs a night-mode flag and an orientation flag into one integer, and the preview
 * renders the power-saving-on state, so it shows the settings and Close buttons but not Continue.
 */
@Preview(
    name = "English",
    showBackground = true,
    showSystemUi = true,
    device = Devices.PIXEL_7,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.ORIENTATION_PORTRAIT,
)
@Composable
fun PowerSaveWarningScreenPreview() {
    GalmeliaTheme {
        PowerSaveWarningScreen(
            isPowerSaveModeOn = true,
            startRecording = {},
            openSettings = {},
            closeDialog = {},
        )
    }
}
