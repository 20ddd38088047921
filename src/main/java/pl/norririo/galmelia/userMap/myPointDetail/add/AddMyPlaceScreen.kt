/*
 * Renders the form for adding a user place: name and description fields, an icon picker, a
 * location box, a photo area, a tag area and a submit button. Only the typed name and description
 * text are held here. Everything else is read from AddMyMapPointViewState and changed only by
 * sending AddMyPlaceScreenEvent values through events, so a change shows only once the caller
 * passes a new state. The name field is seeded from state.initName through loadOnce. The submit
 * button floats over the scrolling column and is the only place that hands the two texts back to
 * the caller.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.norririo.galmelia.coreAndroid.compose.views.dashedBorder
import pl.norririo.galmelia.coreAndroid.compose.views.loadOnce
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.myMap.mapper.toModel
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.screen.addMyMapPoint.AddMyMapPointViewState
import pl.norririo.galmelia.userMap.myPointDetail.TagsRow
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * The state parameter is read-only input. Icon choice, position, photo, tags and both error flags
 * all come from it, and each user action becomes one event instead of a local change. The caller
 * must feed the updated state back for anything but the two text fields to change on screen.
 */
@Composable
fun AddMyPlaceScreen(
    modifier: Modifier = Modifier,
    state: AddMyMapPointViewState,
    events: (AddMyPlaceScreenEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    // rememberSaveable with TextFieldValue.Saver keeps both the text and the cursor or selection
    // across configuration changes and saved-state restoration. It starts empty until the loadOnce
    // block below fills it.
    val name = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(""))  }
    // The description is never seeded from state, so it always starts empty, unlike the name.
    val description = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

    // The block copies state.initName into the name field and returns true only when initName is
    // non-null. It returns false when there is nothing to copy. How that Boolean is used is
    // decided inside loadOnce.
    loadOnce {
        state.initName?.let {
            // A new TextFieldValue built from text alone uses the default selection, so the cursor
            // sits at position 0 rather than after the seeded name.
            name.value = TextFieldValue(text = it)
            true
        } ?: false
    }

    // Children of this Box are stacked in order: footer image, then the form column, then the
    // button. Because the button is drawn last, it stays on top of the scrolled content.
    Box(
        modifier = modifier
    ) {
        // The footer is decorative. A null contentDescription keeps it out of accessibility, and
        // Crop fills the full width, cutting off overflow.
        Image(
            painter = painterResource(id = R.drawable.footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop,
        )

        Column {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The toolbar sits outside the scrolling column, so it stays fixed while the form
                // scrolls. Closing only sends CloseScreen and discards the typed text without any
                // check.
                GalmeliaToolbar(
                    icon = R.drawable.ic_close,
                    title = stringResource(id = R.string.add_to_my_places),
                    onCloseButtonClick = {
                        events.invoke(AddMyPlaceScreenEvent.CloseScreen)
                    }
                )
            }
            // Only this inner column scrolls, with 16 dp side padding. The toolbar above and the
            // button overlay below do not move with it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .verticalScroll(scrollState)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedTextField(
                    value = name.value,
                    onValueChange = {
                        name.value = it
                        if (it.text.isNotEmpty()) {
                            // HideNameError is sent on every change that leaves non-empty text,
                            // even if the error is already hidden. Emptying the field never sends
                            // an event, so an error stays hidden until the caller raises it again,
                            // typically after submit.
                            events.invoke(AddMyPlaceScreenEvent.HideNameError)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = {
                        Text(
                            text = stringResource(id = TranslationsR.string.my_place_name)
                        )
                    },
                    trailingIcon = {
                        if (name.value.text.isNotEmpty()) {
                            // The clear button appears only while there is text. It resets the
                            // field locally and sends no event, so the caller learns of the empty
                            // name only when AddMyPlace is sent.
                            IconButton(
                                onClick = { name.value = TextFieldValue("") },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_close),
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    },
                    isError = state.showNameError
                )

                // The message is driven only by state.showNameError, the same flag that turns the
                // field's outline to the error colour above.
                if (state.showNameError) {
                    Text(
                        text = stringResource(R.string.field_cannot_be_empty),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = GalmeliaColors.alert,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The first heightIn sets a 160 dp minimum and the later heightIn caps it at 400
                // dp. A long description therefore grows the field only up to that cap and then
                // scrolls inside it.
                OutlinedTextField(
                    value = description.value,
                    onValueChange = { description.value = it },
                    modifier = Modifier
                        .heightIn(min = 160.dp)
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = {
                        Text(
                            text = stringResource(id = TranslationsR.string.my_place_description)
                        )
                    },
                    trailingIcon = {
                        if (description.value.text.isNotEmpty()) {
                            IconButton(
                                onClick = { description.value = TextFieldValue("") },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_close),
                                        contentDescription = null
                                    )
                                },
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // One image is drawn per MyMapPointIcon entry, and weight(1f) splits the row
                    // width equally between them. The selected icon is found by comparing mapped
                    // category ids, not the icons themselves. For example, with four entries and
                    // the second one selected, that image is 80 dp high and the other three are 34
                    // dp. CenterVertically on each image centres the small ones against the tall
                    // one, despite the row's Top alignment.
                    for (icon in MyMapPointIcon.entries) {
                        val category = icon.mapToUserPoiCategory()
                        val height = if (state.icon.mapToUserPoiCategory().id ==  category.id) 80.dp else 34.dp
                        Image(
                            painter = painterResource(id = category.resourceId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(4.dp)
                                .height(height)
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    // Tapping only reports the chosen icon. The highlight moves
                                    // only after the caller returns a state whose icon maps to
                                    // that category id.
                                    events.invoke(AddMyPlaceScreenEvent.SetIcon(icon))
                                }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // A null position shows an 80 dp pick-location prompt. A known position shows a
                // 100 dp box with its label and a change-location action. Both branches send the
                // same SetLocation event.
                state.position.also { latLng ->
                    if (latLng != null) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .dashedBorder(
                                    color = GalmeliaColors.separator,
                                    shape = RoundedCornerShape(8.dp),
                                    strokeWidth = 2.dp
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(modifier = Modifier.height(4.dp))
                                // A stored positionName wins. Only when it is null are the
                                // coordinates formatted with toGeographicCoordinateFormat.
                                Text(
                                    text = state.positionName ?: latLng.toGeographicCoordinateFormat(),
                                    modifier = Modifier,
                                    color = GalmeliaColors.separator,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = asapFamily
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                // Only this icon-and-text row is tappable, not the whole dashed
                                // box around it.
                                Row(
                                    modifier = Modifier
                                        .noRippleClickable {
                                            events.invoke(AddMyPlaceScreenEvent.SetLocation)
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_localize) ,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(40.dp)
                                            .padding(8.dp)
                                    )
                                    Text(
                                        text = stringResource(id = R.string.change_location),
                                        color = GalmeliaColors.primaryCardText,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = asapFamily,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    } else {
                        // The same dashed frame is used without a label, and with a slightly
                        // larger 48 dp icon, when no position is set yet.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .dashedBorder(
                                    color = GalmeliaColors.separator,
                                    shape = RoundedCornerShape(8.dp),
                                    strokeWidth = 2.dp
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier
                                    .noRippleClickable {
                                        events.invoke(AddMyPlaceScreenEvent.SetLocation)
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_localize) ,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(48.dp)
                                        .padding(8.dp)
                                )
                                Text(
                                    text = stringResource(id = R.string.pick_location),
                                    color = GalmeliaColors.primaryCardText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = asapFamily,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // This sits outside the if/else, so the location error shows under either box
                    // whenever the caller sets showLocationError.
                    if (state.showLocationError) {
                        Text(
                            text = stringResource(R.string.location_is_required),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = GalmeliaColors.alert,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // state.photo holds raw image bytes. When they are present the image is shown,
                // otherwise two capture options are offered. New bytes arrive only through a later
                // state.
                state.photo.also { bytes ->
                    if (bytes != null) {
                        Box(
                            modifier = Modifier

                            ,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The bytes are wrapped in PhotoSource.Data and turned into a Coil
                            // model with the current context. route_no_photo is shown while the
                            // image loads, and Crop fills the 260 dp by full-width frame.
                            AsyncImage(
                                model = PhotoSource.Data(bytes).toModel(LocalContext.current),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(260.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                placeholder = painterResource(id = R.drawable.route_no_photo),
                                contentScale = ContentScale.Crop
                            )
                            // Modifier order matters here: 8 dp outer padding, then the circular
                            // background, then 4 dp inner padding. The circle is drawn behind the
                            // icon with a 4 dp margin, and the click handler is applied after both
                            // paddings, so it covers only the icon's inner area.
                            Image(
                                painter = painterResource(id = R.drawable.ic_delete),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .background(GalmeliaColors.cardBackground, CircleShape)
                                    .padding(4.dp)
                                    .noRippleClickable {
                                        // Deleting only sends DeletePhoto. The photo stays on
                                        // screen until the caller clears state.photo.
                                        events.invoke(AddMyPlaceScreenEvent.DeletePhoto)
                                    },
                                alignment = Alignment.TopEnd
                            )
                        }

                    } else {
                        // The empty photo frame keeps the same 260 dp height as a loaded photo, so
                        // the layout below does not jump when a photo is added or removed.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(260.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .dashedBorder(
                                    color = GalmeliaColors.separator,
                                    shape = RoundedCornerShape(8.dp),
                                    strokeWidth = 2.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // SpaceEvenly spreads the two options with equal gaps on both sides
                            // and between them across the full width.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                ,
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top

                            ) {
                                Column(
                                    modifier = Modifier
                                        .noRippleClickable {
                                            // The screen never handles the camera itself. A
                                            // captured photo has to come back as state.photo.
                                            events.invoke(AddMyPlaceScreenEvent.TakeAPhoto)
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_add_a_photo) ,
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
                                        textAlign = TextAlign.Center
                                    )
                                }
                                Column(
                                    modifier = Modifier
                                        .noRippleClickable {
                                            // Gallery picking is likewise left to the caller. The
                                            // result comes back the same way as a camera photo.
                                            events.invoke(AddMyPlaceScreenEvent.ChooseFromGallery)
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_choose_from_gallery) ,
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
                }

                Spacer(modifier = Modifier.height(32.dp))

                // With no tags, the whole 60 dp dashed box is tappable and sends ShowAllTags. Once
                // tags exist, TagsRow is shown in a box with no click handler, so only the
                // show-all link below opens the tag list.
                state.tags.also { tags ->
                    if (tags.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .dashedBorder(
                                    color = GalmeliaColors.separator,
                                    shape = RoundedCornerShape(8.dp),
                                    strokeWidth = 2.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The box has no fixed height here, so it grows to whatever height
                            // TagsRow takes for the given tags.
                            TagsRow(modifier = Modifier.padding(4.dp), tags = tags)
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .dashedBorder(
                                    color = GalmeliaColors.separator,
                                    shape = RoundedCornerShape(8.dp),
                                    strokeWidth = 2.dp
                                )
                                .noRippleClickable {
                                    events.invoke(AddMyPlaceScreenEvent.ShowAllTags)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.add_tag),
                                modifier = Modifier,
                                color = GalmeliaColors.separator,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = asapFamily,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The show-all link is always present, regardless of tags. It uses clickable,
                    // with the default ripple, unlike the noRippleClickable used elsewhere on this
                    // screen.
                    Text(
                        text = stringResource(id = R.string.show_all),
                        modifier = Modifier.clickable {
                            events.invoke(AddMyPlaceScreenEvent.ShowAllTags)
                        },
                        color = GalmeliaColors.tintedIcon,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron_right) ,
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
                // This 120 dp bottom gap lets the last rows scroll clear of the floating button,
                // which takes 48 dp plus 16 dp padding plus the navigation bar inset.
                Spacer(modifier = Modifier.height(120.dp))
            }
        }

        // The navigation bar inset is read in pixels and converted to dp with the current density.
        // For example, 63 px at density 2.625 gives 24 dp, so the button ends up 40 dp above the
        // screen bottom.
        val bottomEdge = with(LocalDensity.current) {
            WindowInsets.navigationBars.getBottom(LocalDensity.current).toDp()
        }

        // The texts are sent exactly as typed, with no trimming or emptiness check. Whether the
        // name or location is missing is left to the caller, which reports back through
        // showNameError and showLocationError. RoundedCornerShape(50) is 50 percent, giving a
        // pill-shaped button.
        Button(
            onClick = {
                events.invoke(AddMyPlaceScreenEvent.AddMyPlace(name.value.text, description.value.text))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = bottomEdge + 16.dp
                )
                .height(48.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = GalmeliaColors.buttonBackground,
                contentColor = GalmeliaColors.buttonText
            )
        ) {
            Text(text = stringResource(TranslationsR.string.add_new_place))
        }
    }
}
