/*
 * Renders a Compose form for editing a map's name, description and photo. It reads an
 * EditMyMapViewState and reports button taps and name-error resets through the events callback as
 * EditMyMapScreenEvent values. The name and description texts live in local remembered state, are
 * seeded once from the state's init values, and leave the screen only when Save is tapped. The
 * photo area shows the current or newly picked photo with a delete button, or, when neither
 * exists, two tap targets for getting one. The name error flag arrives through state, and typing a
 * non-empty name asks for it to be hidden.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.dashedBorder
import pl.norririo.galmelia.coreAndroid.compose.views.loadOnce
import pl.norririo.galmelia.myMap.mapper.toModel
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable
import pl.norririo.library.translationsLibrary.R as TranslationsR

@Composable
fun EditMyMapScreen(
    modifier: Modifier = Modifier,
    state: EditMyMapViewState,
    events: (EditMyMapScreenEvent) -> Unit
) {
    // Text lives here rather than in state, so typing never goes through events; it starts empty
    // until the seeding block below copies initName in.
    val name = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val description = remember {
        mutableStateOf(TextFieldValue(""))
    }

    // Fill the fields with the initial values once they are available
    loadOnce(lambda = remember(state) {
        {
            // remember(state) builds a new lambda for each new state, so a later state whose
            // initName is no longer null is seen. The lambda returns true only after it has
            // written the field and false while the value is missing, e.g. a state with initName =
            // null gives false and leaves the field empty.
            if (state.initName != null) {
                name.value = TextFieldValue(state.initName)
                true
            } else {
                false
            }
        }
    })

    loadOnce(lambda = remember(state) {
        {
            // Same pattern for the description, independent of the name: a state that has a name
            // but no description yet fills only the name.
            if (state.initDescription != null) {
                description.value = TextFieldValue(state.initDescription)
                true
            } else {
                false
            }
        }
    })

    // Box children are drawn in order, so the footer picture sits behind the form and the close
    // icon, drawn last, sits on top of both; the footer scrolls together with the form.
    Box(modifier = modifier.verticalScroll(rememberScrollState())) {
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
                        bottomStart = 16.dp
                    )
                ),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_map_planner),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Read once per composition and shared by the field's error outline and the message
            // below, so both switch together.
            val showNameError = state.showNameError

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = remember(events) {
                        { newValue ->
                            name.value = newValue
                            // Only a non-empty value asks to hide the error; deleting back to an
                            // empty string sends nothing, so the error stays hidden until state
                            // sets it again.
                            if (newValue.text.isNotEmpty()) {
                                events(EditMyMapScreenEvent.HideNameError)
                            }
                        }
                    },
                    modifier = Modifier.weight(1F),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = {
                        Text(text = stringResource(id = TranslationsR.string.name))
                    },
                    trailingIcon = {
                        if (name.value.text.isNotEmpty()) {
                            // Clearing through this icon sets the text directly and sends no
                            // event, so it neither hides nor shows the name error.
                            IconButton(onClick = remember {
                                { name.value = TextFieldValue("") }
                            }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_close),
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    isError = showNameError
                )

            }

            if (showNameError) {
                Text(
                    text = stringResource(id = R.string.field_cannot_be_empty),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = GalmeliaColors.alert,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = asapFamily,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Description edits stay local; this field has no error flag or event of its own.
            OutlinedTextField(
                value = description.value,
                onValueChange = remember { { description.value = it } },
                modifier = Modifier
                    .heightIn(
                        min = 160.dp
                    )
                    .fillMaxWidth()
                    .heightIn(
                        max = 400.dp
                    ),
                textStyle = TextStyle(color = GalmeliaColors.primaryText),
                label = {
                    Text(text = stringResource(id = TranslationsR.string.description))
                },
                trailingIcon = {
                    if (description.value.text.isNotEmpty()) {
                        IconButton(onClick = remember {
                            { description.value = TextFieldValue("") }
                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = null
                            )
                        }
                    }
                }
            )

            // currentPhoto wins over newPhoto: with both set, the current one is shown, and
            // newPhoto is wrapped in PhotoSource.Data only when currentPhoto is null. Both null
            // selects the picker branch below.
            val photo = state.currentPhoto ?: state.newPhoto?.let { PhotoSource.Data(it) }

            Spacer(modifier = Modifier.height(16.dp))

            if (photo != null) {
                Box(modifier = Modifier) {
                    // The placeholder drawable shows while the model built by toModel is still
                    // loading.
                    AsyncImage(
                        model = photo.toModel(LocalContext.current),
                        contentDescription = null,
                        modifier = Modifier
                            .height(240.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp)),
                        placeholder = painterResource(id = R.drawable.route_no_photo),
                        contentScale = ContentScale.Crop
                    )

                    // The outer 8dp padding insets the circle from the photo's edge, the
                    // background draws the circle, and the inner 4dp padding keeps the icon off
                    // its rim; the click handler comes after that padding, so only the icon area
                    // inside the ring reacts.
                    Image(
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .background(GalmeliaColors.cardBackground, shape = CircleShape)
                            .padding(4.dp)
                            .noRippleClickable(remember(events) {
                                { events(EditMyMapScreenEvent.DeletePhoto) }
                            }),
                        alignment = Alignment.TopEnd
                    )
                }
            } else {
                // Shown only when there is no photo at all; each of the two columns inside is a
                // separate tap target for one photo source.
                Box(
                    modifier = Modifier
                        .height(260.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .dashedBorder(
                            color = GalmeliaColors.separator,
                            shape = RoundedCornerShape(8.dp),
                            strokeWidth = 2.dp
                        )
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The whole column, icon and label together, is the tap area; it only
                        // sends TakeAPhoto and leaves the camera flow to the event handler.
                        Column(
                            modifier = Modifier.noRippleClickable(remember(events) {
                                { events(EditMyMapScreenEvent.TakeAPhoto) }
                            }),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_add_a_photo),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(64.dp)
                                    .padding(8.dp)
                            )

                            Text(
                                text = stringResource(id = TranslationsR.string.take_a_photo),
                                color = GalmeliaColors.primaryCardText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = asapFamily,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // Same tap pattern as the column above, sending ChooseFromGallery.
                        Column(
                            modifier = Modifier.noRippleClickable(remember(events) {
                                { events(EditMyMapScreenEvent.ChooseFromGallery) }
                            }),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_choose_from_gallery),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(64.dp)
                                    .padding(8.dp)
                            )

                            Text(
                                text = stringResource(id = TranslationsR.string.choose_from_gallery),
                                color = GalmeliaColors.primaryCardText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = asapFamily,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Sends the raw texts as they are, empty ones included; the screen itself checks
            // nothing before saving, and an empty-name error can only reach the user again through
            // showNameError in state.
            Button(
                onClick = remember(events) {
                    {
                        events(
                            EditMyMapScreenEvent.SaveRoute(
                                name.value.text,
                                description.value.text
                            )
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GalmeliaColors.buttonBackground,
                    contentColor = GalmeliaColors.buttonText
                )
            ) {
                Text(text = stringResource(id = TranslationsR.string.save))
            }

            // Keeps 80dp free below the button, where the bottom-aligned footer picture is drawn.
            Spacer(modifier = Modifier.height(80.dp))

        }

        // A size of 56dp less 14dp padding on each side leaves a 28dp icon; clickable follows the
        // padding, so only that 28dp area responds to taps and sends CloseDialog.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(14.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    onClick = remember(events) {
                        { events(EditMyMapScreenEvent.CloseDialog) }
                    }
                ),
            colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
        )
    }

}

@Preview
@Composable
fun EditRouteScreenPreview() {
    GalmeliaTheme {
    }
}
