/*
 * Builds a Compose form for editing a route's name and description. It also shows a style swatch
 * when a colour and a trace type are both given. Text edits live only in two remembered
 * TextFieldValue holders seeded from the parameters. Nothing leaves the screen until a button or
 * icon sends an EditRouteScreenEvent through the single events callback. Save carries the current
 * texts plus the colour and type exactly as received, and edit-style, delete and close report only
 * the user's intent. A Box layers a bottom-aligned footer image, the padded control column and a
 * top-end close icon. A preview renders the screen without colour or type.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The caller owns all persistence and navigation. This function only renders its inputs and
 * forwards user intents, so events is the only way results reach the rest of the app.
 */
@Composable
fun EditRouteScreen(
    modifier: Modifier = Modifier,
    name: String,
    description: String,
    color: Color?,
    type: RouteOnMapTraceType?,
    events: (EditRouteScreenEvent) -> Unit
) {
    // remember has no key, so name seeds the field only on first composition. If the caller later
    // passes a different name while this screen stays composed, the field keeps the user's text
    // and ignores the new value.
    val nameState = remember {
        mutableStateOf(TextFieldValue(name))
    }
    // Same rule as the name state: a later change to description does not reset what the user has
    // typed.
    val descriptionState = remember {
        mutableStateOf(TextFieldValue(description))
    }
    // Children of the Box overlap, so drawing order matters: the footer comes first, the column
    // next and the close icon last, which keeps the icon above everything else.
    Box(
        modifier = modifier
    ) {
        // Only the bottom corners are rounded (16dp); the top stays square. Crop scaling fills the
        // full width and may trim the image's edges instead of letterboxing it.
        Image(
            painter = painterResource(id = R.drawable.footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp,
                    )
                ),
            contentScale = ContentScale.Crop,
        )

        // The 16dp padding applies to the controls only; the footer and close icon are positioned
        // by the Box independently.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // align(CenterHorizontally) overrides the column's Start alignment for this icon
            // alone.
            Image(
                painter = painterResource(id = R.drawable.ic_map_planner),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the field whatever width the swatch leaves. When the swatch is
                // hidden, the field spans the whole row.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.name),
                                style = TextStyle(
                                    color = GalmeliaColors.primaryText,
                                    fontSize = 16.sp,
                                ),
                            )
                            // The info icon is decorative: it has no click handler and no content
                            // description.
                            Image(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .size(16.dp),
                                imageVector = Icons.Filled.Info,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
                            )
                        }
                    },
                )
                // Both values must be present to draw the swatch. Because color and type are
                // read-only parameters, the null check smart-casts them, so EditStyle below
                // receives non-null values.
                if (color!= null && type!= null) {
                    // The when is used as an expression without an else branch, so it must be
                    // exhaustive. Adding a new RouteOnMapTraceType value will fail compilation
                    // here until it gets a drawable.
                    val image = when (type){
                        RouteOnMapTraceType.Solid -> R.drawable.line_solid
                        RouteOnMapTraceType.Dashed -> R.drawable.line_dash
                        RouteOnMapTraceType.Dotted -> R.drawable.line_dot
                        RouteOnMapTraceType.Squared -> R.drawable.line_square
                    }
                    // The 8dp start and end padding sits inside the 44dp size, so the line image
                    // is 28dp wide (44 - 8 - 8). Because clickable comes after padding, taps on
                    // those 8dp margins do not fire EditStyle.
                    Image(
                        modifier = Modifier
                            .size(44.dp)
                            .padding(start = 8.dp, end = 8.dp)
                            .clickable { events(EditRouteScreenEvent.EditStyle(color, type)) },
                        painter = painterResource(image),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(androidx.compose.ui.graphics.Color(color.toComposeColor()))
                    )
                }

            }

            Spacer(modifier = Modifier.height(16.dp))

            // The first heightIn sets a 160dp minimum and the later one caps the height at 400dp.
            // Together they keep the description field between 160dp and 400dp tall, growing with
            // its text inside that range.
            OutlinedTextField(
                value = descriptionState.value,
                onValueChange = { descriptionState.value = it },
                modifier = Modifier
                    .heightIn(min = 160.dp)
                    .fillMaxWidth()
                    .heightIn(max = 400.dp),
                textStyle = TextStyle(color = GalmeliaColors.primaryText),
                label = {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.description),
                            style = TextStyle(
                                color = GalmeliaColors.primaryText,
                                fontSize = 16.sp,
                            ),
                        )
                        Image(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(16.dp),
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
                        )
                    }
                },
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Save reads the texts at click time, not the initial parameters. Empty strings are
            // sent as they are, and color and type are forwarded unchanged, nulls included.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = { events(EditRouteScreenEvent.SaveRoute(nameState.value.text, descriptionState.value.text, color, type)) },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GalmeliaColors.buttonBackground,
                    contentColor = GalmeliaColors.buttonText
                ),
                content = {
                    Text(
                        text = stringResource(R.string.save_changes),
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                })

            Spacer(modifier = Modifier.height(16.dp))

            // Lowercasing uses the device's default locale, so the result follows that locale's
            // case rules, for example Turkish dotted and dotless i.
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                text = stringResource(R.string.or).lowercase(Locale.getDefault()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // DeleteRoute carries no data, and this screen asks for no confirmation, so any
            // confirmation step must come from whoever handles the event.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = { events(EditRouteScreenEvent.DeleteRoute) },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GalmeliaColors.secondaryButton,
                    contentColor = GalmeliaColors.tintedIcon
                ),
                content = {
                    Text(
                        text = stringResource(R.string.remove_route),
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                })

            // Ends the column with 80dp of blank space at the bottom of the Box, where the footer
            // image is aligned.
            Spacer(modifier = Modifier.height(80.dp))
        }

        // The 14dp padding sits inside the 56dp size, leaving a 28dp icon (56 - 14 - 14).
        // Clickable comes after padding, so only that inner 28dp square closes the screen.
        Image(
            modifier = Modifier
                .size(56.dp)
                .padding(14.dp)
                .align(Alignment.TopEnd)
                .clickable { events(EditRouteScreenEvent.CloseDialog) },
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
        )

    }
}

/**
 * The preview passes null colour and type, so the swatch branch is skipped. The width is limited
 * to 85% of the preview area.
 */
@Preview(name = "Light Mode Preview")
@Composable
fun EditRouteScreenPreview() {
    GalmeliaTheme {
        EditRouteScreen(
            name = "Home to Work",
            description = "```Description example ```",
            modifier = Modifier
                .fillMaxWidth(fraction = 0.85f)
                .background(GalmeliaColors.primaryBackground),
            color = null,
            type = null,
            events = {}
        )
    }
}
