/*
 * Renders the edit form for a user's saved map place: a name field, a description field, an icon
 * picker, a photo area and a tag area, under a fixed toolbar with close and delete controls, and a
 * save button pinned to the bottom. Data comes in through EditMyMapPointViewState. Every user
 * action goes out as an EditMyPlaceScreenEvent to the events callback, so the screen never changes
 * the place itself. Only the two text fields keep local state: it is seeded from the view state
 * and handed back inside SavePlace. Icon choice, photos, tags and the name error are read from the
 * state on each recomposition.
 */
package pl.norririo.galmelia.userMap.myPointDetail.edit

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.norririo.galmelia.coreAndroid.compose.views.dashedBorder
import pl.norririo.galmelia.coreAndroid.compose.views.loadOnce
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.myMap.mapper.toModel
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.screen.editMyMapPoint.EditMyMapPointViewState
import pl.norririo.galmelia.userMap.myPointDetail.TagsRow
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun EditMyPlaceScreen(modifier: Modifier = Modifier, state: EditMyMapPointViewState, events: (EditMyPlaceScreenEvent) -> Unit) {
    // Kept in the composition so the form's scroll offset survives the recompositions that each
    // new state causes.
    val scrollState = rememberScrollState()
    // Holds a TextFieldValue rather than a String so cursor and selection survive typing; it
    // starts empty and is filled from state.initName by the loadOnce call below.
    val nameState = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val descriptionState = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // The lambda copies initName into the field and returns true when it was present, or false
    // while it is still null; that Boolean is what loadOnce receives. remember(state) builds a
    // fresh lambda whenever a different state object arrives, so it always reads the current
    // state's initName.
    loadOnce(remember(state) {
        {
            state.initName?.let {
                nameState.value = TextFieldValue(it)
                true
            } ?: false
        }
    })
    // Same seeding for the description: a null initDescription leaves the field empty and returns
    // false.
    loadOnce(remember(state) {
        {
            state.initDescription?.let {
                descriptionState.value = TextFieldValue(it)
                true
            } ?: false
        }
    })
    Box(modifier = modifier) {
        // Drawn first, so the footer artwork lies under the form and the save button; it is pinned
        // to the bottom, cropped to fill the width and given rounded lower corners.
        Image(
            painter = painterResource(id = R.drawable.footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)),
            contentScale = ContentScale.Crop
        )

        Column {
            // The toolbar and the delete icon share one Box, so the icon is laid over the
            // toolbar's right end instead of beside it.
            Box {
                GalmeliaToolbar(
                    icon = R.drawable.ic_close,
                    title = stringResource(id = R.string.edit_place),
                    onCloseButtonClick = {
                        events(EditMyPlaceScreenEvent.CloseScreen)
                    }
                )
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(22.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Only reports the request; removing the place is up to whoever
                            // handles DeletePlace.
                            events(EditMyPlaceScreenEvent.DeletePlace)
                        },
                    tint = GalmeliaColors.tintedIcon
                )
            }
            // Only this inner column scrolls, so the toolbar above stays fixed while the save
            // button floats over the column from the outer Box.
            Column(
                Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(scrollState)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The error flag comes from the view state, not from the local text, so the red
                // outline and message follow showNameError alone; an empty field by itself shows
                // no error.
                val isNameError = state.showNameError
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = {
                        nameState.value = it
                        if (it.text.isNotEmpty()) {
                            events(EditMyPlaceScreenEvent.HideNameError)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = { Text(text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.my_place_name)) },
                    trailingIcon = {
                        if (nameState.value.text.isNotEmpty()) {
                            // Clears the text locally without sending any event, so the name error
                            // stays as the state has it.
                            IconButton(onClick = { nameState.value = TextFieldValue("") }) {
                                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
                            }
                        }
                    },
                    isError = isNameError
                )
                // Message under the name field, present only while state.showNameError is true.
                if (isNameError) {
                    Text(
                        text = stringResource(R.string.field_cannot_be_empty),
                        modifier = Modifier.fillMaxWidth(),
                        color = GalmeliaColors.alert,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Description edits stay local and send no events until SavePlace carries the text
                // out. The height is clamped between 160 dp and 400 dp, so a long text makes the
                // field taller up to 400 dp and then scrolls inside it.
                OutlinedTextField(
                    value = descriptionState.value,
                    onValueChange = {
                        descriptionState.value = it
                    },
                    modifier = Modifier
                        .heightIn(min = 160.dp)
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = { Text(text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.my_place_description)) },
                    trailingIcon = {
                        if (descriptionState.value.text.isNotEmpty()) {
                            IconButton(onClick = { descriptionState.value = TextFieldValue("") }) {
                                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
                            }
                        }
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                
                // One picture per MyMapPointIcon entry; each gets weight 1f, so all of them share
                // the row width equally.
                Row(Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.Top) {
                    MyMapPointIcon.entries.forEach {
                        // Maps the entry to its category, which supplies both the drawable and the
                        // id; the selected entry is found by comparing category ids, not the icons
                        // themselves.
                        val userPoiCategory = it.mapToUserPoiCategory()
                        // The selected icon is 80 dp tall and the rest 34 dp. For example, with
                        // state.icon on the second entry, that picture is 80 dp and every other
                        // one is 34 dp. Centring them vertically lines the small ones up on the
                        // large one's middle.
                        Image(
                            painter = painterResource(id = userPoiCategory.resourceId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(4.dp)
                                .height(if(state.icon.mapToUserPoiCategory().id == userPoiCategory.id) 80.dp else 34.dp)
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    // it is the MyMapPointIcon of this forEach pass; the larger
                                    // size moves only when the handler returns a state whose icon
                                    // maps to the same category id.
                                    events(EditMyPlaceScreenEvent.SetIcon(it))
                                }
                        )
                    }
                }
                
                // Below, a stored currentPhoto wins over a freshly picked newPhoto, which is
                // wrapped as PhotoSource.Data. When both are null, the dashed picker box is shown
                // instead.
                Spacer(modifier = Modifier.height(16.dp))
    
                (state.currentPhoto
                    ?: state.newPhoto?.let { PhotoSource.Data(it) })
                ?.let { photoSource ->
                    Box {
                        // toModel turns the source into something Coil can load using the current
                        // Context. The placeholder shows until the load finishes, and both fill
                        // the same 260 dp height as the empty box.
                        AsyncImage(
                            model = photoSource.toModel(LocalContext.current),
                            contentDescription = null,
                            modifier = Modifier
                                .height(260.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(id = R.drawable.route_no_photo)
                        )
                        // Padding, then the circle background, then padding again gives a 4 dp
                        // disc of card colour round the icon, set 8 dp in from the photo's
                        // top-right corner.
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .background(GalmeliaColors.cardBackground, CircleShape)
                                .padding(4.dp)
                                .noRippleClickable {
                                    // Only sends DeletePhoto; the picker box appears once the
                                    // state comes back with both currentPhoto and newPhoto null.
                                    events(EditMyPlaceScreenEvent.DeletePhoto)
                                },
                            alignment = Alignment.TopEnd
                        )
                    }
                } ?: run {
                    // Placeholder of the same 260 dp height and rounded corners as the photo, so
                    // the section keeps its size whether or not a photo is set.
                    Box(modifier = Modifier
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
                            Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                modifier = Modifier.noRippleClickable {
                                    // Starting the camera is left to the TakeAPhoto handler; this
                                    // screen shows a result only through currentPhoto or newPhoto.
                                    events(EditMyPlaceScreenEvent.TakeAPhoto)
                                },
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
                                    text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.take_a_photo),
                                    color = GalmeliaColors.primaryCardText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = asapFamily,
                                    textAlign = TextAlign.Center
                                )
                            }
    
                            Column(
                                modifier = Modifier.noRippleClickable {
                                    // Picking from the gallery is likewise left to the handler,
                                    // and any result shows up only through the same two state
                                    // fields.
                                    events(EditMyPlaceScreenEvent.ChooseFromGallery)
                                },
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
                                    text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.choose_from_gallery),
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
    
                Spacer(modifier = Modifier.height(32.dp))
                
                // Read once into a local, so the emptiness check and TagsRow see the same list.
                val tags = state.tags
                // With tags, the box takes the height of TagsRow; with none, a fixed 60 dp box
                // holds the add-tag hint. Both boxes send ShowAllTags, and so does the Show all
                // link below.
                if(tags.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .dashedBorder(
                                color = GalmeliaColors.separator,
                                shape = RoundedCornerShape(8.dp),
                                strokeWidth = 2.dp
                            )
                            .noRippleClickable {
                                events(EditMyPlaceScreenEvent.ShowAllTags)
                            }
                    ) {
                        TagsRow(Modifier.padding(4.dp), tags = tags)
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .dashedBorder(
                                color = GalmeliaColors.separator,
                                shape = RoundedCornerShape(8.dp),
                                strokeWidth = 2.dp
                            )
                            .noRippleClickable {
                                events(EditMyPlaceScreenEvent.ShowAllTags)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.add_tag),
                            color = GalmeliaColors.separator,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted Spacer takes all free width, which pushes the link and chevron
                    // to the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.show_all),
                        modifier = Modifier
                            .clickable {
                                events(EditMyPlaceScreenEvent.ShowAllTags)
                            },
                        color = GalmeliaColors.tintedIcon,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily
                    )
                    Image(painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = null)
                }
    
                // Extra space at the end lets the last rows scroll up past the save button, which
                // is 48 dp tall plus padding and overlaps this column.
                Spacer(modifier = Modifier.height(120.dp))
            }
        }

        // getBottom returns pixels, and toDp converts them with the current density. For example,
        // 48 px at density 2.0 is 24 dp, which makes the button's bottom padding 40 dp.
        val navigationBarsHeight = with(LocalDensity.current) {
            WindowInsets.navigationBars.getBottom(LocalDensity.current).toDp()
        }
        // Sends the current text of both fields as they are, empty or not; the screen shows any
        // error about them only through state.showNameError.
        Button(
            onClick = { events(EditMyPlaceScreenEvent.SavePlace(nameState.value.text, descriptionState.value.text)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp + navigationBarsHeight)
                .height(48.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = GalmeliaColors.buttonBackground,
                contentColor = GalmeliaColors.buttonText
            )
        ) {
            Text(text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.save))
        }
    }
    
}

@Preview(showBackground = true)
@Composable
fun EditRouteScreenPreview(){
    GalmeliaTheme {

    }
}
