/*
 * Renders one row of a place list as a rounded card with a cropped photo, the place name and its
 * category icon. Mode-dependent controls turn taps into MyMapScreenEvent values and pass them to
 * the caller's events callback. ListMode picks the controls: Normal shows focus or show icons
 * inside the card, Visibility overlays a toggle, and Delete overlays a delete icon. Deletion runs
 * in order: a local flag draws a red border, the caller-supplied Animatable is animated to zero,
 * and only then is DeletePlace sent.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.myMap.mapper.toModel
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Every data change leaves through events, so the list owner must recompose with a new isVisible
 * or listMode for the row to change. When showControls is false, neither the right-hand column nor
 * the overlay icon is drawn, so the row sends no events.
 */
@Composable
internal fun MyPlaceListRow(
    modifier: Modifier,
    uuid: MyMapPointId, name: String,
    source: PhotoSource?,
    category: UserPoiCategory,
    lng: LatLng?,
    isVisible: Boolean,
    showControls: Boolean = true,
    listMode: ListMode,
    itemVisibility: Animatable<Float, AnimationVector1D>,
    events: (MyMapScreenEvent) -> Unit,
) {

    // The delete sequence is launched in this composition-bound scope. If the row leaves
    // composition before the fade ends, the coroutine is cancelled and DeletePlace is not sent.
    val scope = rememberCoroutineScope()

    // This flag is only ever set to true here, and remember keeps it across recompositions.
    val showDeleteBoard = remember {
        mutableStateOf(false)
    }

    // Hidden places stay in the list but are drawn with a different alpha, which is applied to the
    // whole card Row.
    val alphaVisibility = if (isVisible) visibleViewAlpha else invisibleViewAlpha

    // The Box lets the Visibility and Delete icons sit over the card's right edge through
    // align(CenterEnd), instead of taking space in the Row.
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(
                    color = GalmeliaColors.primaryBackground,
                    shape = RoundedCornerShape(12.dp),
                ).then(
                    if (showDeleteBoard.value) {
                        // The border uses the same 12 dp shape as the background, so the red
                        // outline follows the rounded corners. The empty Modifier in the else
                        // branch leaves the chain unchanged.
                        Modifier.border(
                            1.dp,
                            color = GalmeliaColors.alert,
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        Modifier
                    }
                )
                .alpha(alphaVisibility),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // When source is null, the drawable id itself becomes the model, so the no-photo image
            // is both the placeholder and the final image. toModel needs a Context to resolve the
            // source.
            AsyncImage(
                model = source?.toModel(LocalContext.current) ?: R.drawable.route_no_photo,
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .clip(RoundedCornerShape(12.dp)),
                placeholder = painterResource(R.drawable.route_no_photo),
                contentScale = ContentScale.Crop,
            )

            // weight(1f) gives the text column all the width left after the 110 dp image and the
            // optional 40 dp control column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Long names are cut to two lines with an ellipsis so the fixed 110 dp card height
                // still holds.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = name,
                    color = GalmeliaColors.primaryCardText,
                    fontSize = 14.sp,
                    fontFamily = asapFamily,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // This spacer pushes the category icon to the bottom of the column, below the
                // name.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Image(
                        painter = painterResource(category.resourceId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }

            // In Visibility and Delete modes this column is still laid out as an empty 40 dp
            // strip, so the text width stays the same across modes.
            if (showControls) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(40.dp)
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The weighted spacers above and below the icons centre them vertically.
                    Spacer(modifier = Modifier.weight(1f))

                    if (listMode == ListMode.Normal) {
                        // Focusing needs coordinates, so a visible place with a null lng shows no
                        // icon here.
                        if (isVisible && lng != null) {

                            Image(
                                painter = painterResource(R.drawable.ic_focus),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                                    .size(24.dp)
                                    .clickable {
                                        // OpenPlacePrev carries the id, the name and the non-null
                                        // position checked just above.
                                        events(
                                            MyMapScreenEvent.OpenPlacePrev(
                                                uuid,
                                                name,
                                                lng
                                            )
                                        )
                                    },
                                colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
                            )
                        }
                        // The conditions exclude each other, so at most one of the two icons
                        // appears: hidden places get a show shortcut instead of the focus icon.
                        if (!isVisible) {
                            Image(
                                painter = painterResource(R.drawable.ic_invisible),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                                    .size(24.dp)
                                    .clickable {
                                        events(MyMapScreenEvent.ShowPlace(uuid))
                                    },
                                colorFilter = ColorFilter.tint(GalmeliaColors.primaryText),
                            )
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        if (showControls) {
            // Normal mode adds nothing here because its controls are already drawn inside the
            // card.
            when (listMode) {
                ListMode.Normal -> {}
                // The icon shows the current state and a tap sends the opposite event; for
                // example, a visible place shows ic_visible and a tap sends HidePlace.
                ListMode.Visibility -> {

                    Image(
                        painter = painterResource(if (isVisible) R.drawable.ic_visible else R.drawable.ic_invisible),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                            .align(Alignment.CenterEnd)
                            .size(28.dp)
                            .clickable {
                                if (isVisible) events(MyMapScreenEvent.HidePlace(uuid))
                                else events(MyMapScreenEvent.ShowPlace(uuid))
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryVariant),
                    )
                }
                // Tapping delete does not remove the row directly; it starts the coroutine below,
                // which ends in a DeletePlace event.
                ListMode.Delete -> {

                    Image(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                            .align(Alignment.CenterEnd)
                            .size(28.dp)
                            .clickable {
                                // Highlight and fade the row out before the place is deleted
                                scope.launch {
                                    // The border is set before the fade starts so the highlight is
                                    // visible while the row fades.
                                    showDeleteBoard.value = true
                                    // animateTo suspends for the 200 ms tween, which has no start
                                    // delay. The next line therefore runs only after the value
                                    // reaches 0f, and not at all if the animation is cancelled.
                                    itemVisibility.animateTo(0f, tween(200, 0))
                                    // Removal is requested only after the fade, so the list owner
                                    // receives the id once the row has finished animating.
                                    events(MyMapScreenEvent.DeletePlace(uuid))
                                }
                            },
                        colorFilter = ColorFilter.tint(GalmeliaColors.alert),
                    )
                }
            }
        }
    }
}


/**
 * The preview passes a null photo, a null position, a hidden place and Normal mode. It therefore
 * shows the no-photo image and the show icon rather than the focus icon, with a fresh Animatable
 * at 1f and no-op events.
 */
@Preview
@Composable
internal fun MyPlaceListRowPreview() {

    GalmeliaTheme {
        MyPlaceListRow(
            modifier = Modifier,
            uuid = MyMapPointId(java.util.UUID(0, 0)), name = "Name", source = null, category = UserPoiCategory.Route,
            lng = null, isVisible = false, listMode = ListMode.Normal, itemVisibility = Animatable(initialValue = 1f),
            events = {},
        )
    }
}
