/*
 * Draws one card in a community route list: the route photo with the owner's avatar over its
 * corner, the name, official and recommended badges, a stats line, and action icons chosen by the
 * list mode. The caller supplies all data and one events callback, and every tap becomes a
 * MyMapScreenEvent sent through that callback, so the row keeps no route state of its own. Its
 * only local state is a flag that draws an alert border once delete is tapped, plus a coroutine
 * scope that animates the caller-owned Animatable before the delete event is sent. A preview
 * renders the row with sample data.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import android.annotation.SuppressLint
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.format.formatter.TextMinuteFormatter
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.toModel
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.CommunityRouteScore
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import routes.detail.model.CommunityRouteOwner

/**
 * isVisible both dims the card and decides which action icons appear, and showActions set to false
 * removes every action icon in both places. itemVisibility belongs to the caller: this row only
 * animates it to 0 on delete and never reads its value, so any fade or collapse driven by it has
 * to be applied where the Animatable is created.
 */
@SuppressLint("DefaultLocale")
@Composable
fun CommunityListRow(
    modifier: Modifier,
    routeId: CommunityRouteId,
    name: String,
    photo: Photo?,
    user: CommunityRouteOwner,
    distance: Distance,
    duration: Duration?,
    mapBounds: MapBounds?,
    category: ActivityType,
    isRecommended: Boolean,
    isOfficial: Boolean,
    score: CommunityRouteScore,
    isVisible: Boolean,
    showActions: Boolean = true,
    listMode: ListMode,
    itemVisibility: Animatable<Float, AnimationVector1D>,
    events: (MyMapScreenEvent) -> Unit,
) {
    // The scope is tied to this row's composition, so if the row leaves composition mid-animation
    // the launched delete sequence is cancelled inside animateTo and the delete event is never
    // sent.
    val scope = rememberCoroutineScope()
    // Remembered per row across recompositions; it is only ever set to true, in the delete tap,
    // and nothing here resets it, so the border stays until the row leaves composition.
    val showDeleteBorder = remember { mutableStateOf(false) }
    // The chosen alpha is applied to the whole card Row and again to the avatar inside it, so the
    // avatar's opacity is the value multiplied by itself, for example 0.5 giving 0.25.
    val alpha = if (isVisible) {
        visibleViewAlpha
    } else {
        invisibleViewAlpha
    }
    // The outer Box lets the Visibility and Delete icons be placed over the card's end edge with
    // CenterEnd alignment instead of taking a slot in the Row. Because they sit outside the Row,
    // the Row's alpha does not dim them.
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The 110dp height matches the photo size. Padding comes before background, so the 4dp top
        // and bottom gaps lie outside the rounded background and separate stacked rows. The border
        // is added after the background so it follows the same 12dp rounded shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(
                    color = GalmeliaColors.primaryBackground,
                    shape = RoundedCornerShape(12.dp)
                )
                .then(
                    if (showDeleteBorder.value) {
                        // Drawn only after delete is tapped, marking the row while it animates
                        // out.
                        Modifier.border(
                            width = 1.dp,
                            color = GalmeliaColors.alert,
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        // A bare Modifier adds nothing, so then() leaves the chain unchanged when
                        // no border is needed.
                        Modifier
                    }
                )
                .alpha(alpha),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This Box stacks the avatar over the bottom-end corner of the photo.
            Box(
                modifier = Modifier
            ) {
                // With no photo, the drawable resource id itself is passed as the image model. It
                // is the same drawable used as the placeholder, so a row without a photo looks the
                // same before and after loading.
                val photoData = photo?.toModel() ?: R.drawable.route_no_photo
                AsyncImage(
                    model = photoData,
                    contentDescription = null, // decorative element
                    modifier = Modifier
                        .size(110.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    placeholder = painterResource(id = R.drawable.route_no_photo),
                    contentScale = ContentScale.Crop,
                )
                // A GalmeliaUser is built from the owner fields only to read its avatar. Only a
                // Photo.Url avatar gives an image URL; any other avatar kind falls back to the
                // default avatar drawable.
                val model = UserId(user.userId.toLong()).avatarPhoto.url
                // The avatar sits over the bottom-end corner of the photo, and tapping it opens
                // the owner's profile. It uses the same login and id as the GalmeliaUser above.
                AsyncImage(
                    model = model,
                    contentDescription = null, // decorative element
                    modifier = Modifier
                        .padding(4.dp)
                        .size(30.dp)
                        .align(alignment = Alignment.BottomEnd)
                        .clip(CircleShape)
                        .alpha(alpha)
                        .clickable {
                            // The avatar has its own clickable and the card has none, so the
                            // owner's id and login are sent only when the avatar itself is tapped.
                            events(
                                MyMapScreenEvent.OpenUserProfile(
                                    userId = user.userId,
                                    userLogin = user.login,
                                )
                            )
                        },
                    placeholder = painterResource(id = R.drawable.route_no_photo),
                    contentScale = ContentScale.Crop,
                )
            }
            // weight(1f) gives this column the width left over after the 110dp photo and the
            // actions column, so a long name is cut off instead of pushing the icons out of the
            // row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // At most two lines, then an ellipsis; the preview uses a long name to show this.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = name,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily,
                    color = GalmeliaColors.primaryCardText,
                    lineHeight = 20.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // This weighted spacer pushes the badge and stats rows to the bottom of the
                // column, so a short name leaves empty space between itself and the badges.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its label each test isOfficial on their own, so they always
                    // appear or disappear together.
                    if (isOfficial) Image(
                        modifier = Modifier
                            .size(18.dp),
                        painter = painterResource(id = R.drawable.ic_official_route),
                        contentDescription = null, // decorative element
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryVariant)
                    )
                    // The 8dp end padding separates this label from the recommended badge that may
                    // follow it.
                    if (isOfficial) Text(
                        modifier = Modifier.padding(start = 2.dp, end = 8.dp),
                        text = stringResource(id = R.string.official_trail).uppercase(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily,
                        letterSpacing = 0.sp,
                        color = GalmeliaColors.primaryVariant,
                        maxLines = 1,
                    )
                    // Same pairing as the official badge, keyed on isRecommended.
                    if (isRecommended) Image(
                        modifier = Modifier
                            .size(18.dp),
                        painter = painterResource(id = R.drawable.ic_recommended2),
                        contentDescription = null, // decorative element
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryVariant)
                    )
                    // No end padding here because nothing follows this label in the row.
                    if (isRecommended) Text(
                        modifier = Modifier.padding(start = 2.dp),
                        text = stringResource(id = R.string.recommend).uppercase(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily,
                        letterSpacing = 0.sp,
                        color = GalmeliaColors.primaryVariant,
                        maxLines = 1,
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The activity icon comes from the category's drawableRes and is tinted with
                    // the primary colour, unlike the grey stat icons after it.
                    Image(
                        modifier = Modifier
                            .size(20.dp),
                        painter = painterResource(id = category.drawableRes),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.primary)
                    )
                    // Padding is applied after size, so it is taken from inside the 20dp box: the
                    // star is drawn in a 16 by 20 area and scaled to fit, about 16dp, with a 4dp
                    // gap before it. The distance and duration icons use the same layout.
                    Image(
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 4.dp),
                        painter = painterResource(id = R.drawable.ic_star_empty),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
                    )
                    // The scale of 6 is fixed in the text, and the number before it is whatever
                    // asStars returns for the score.
                    Text(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        text = "${score.asStars()}/6",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryText,
                        maxLines = 1,
                    )
                    Image(
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 4.dp),
                        painter = painterResource(id = R.drawable.ic_map_distance),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
                    )
                    // The distance string comes straight from toStringKmMetres, with no extra
                    // formatting here.
                    Text(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        text = distance.toStringKmMetres(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryText,
                        maxLines = 1,
                    )
                    // A null duration hides both this icon and the text after it, so no empty slot
                    // is left.
                    if (duration != null) Image(
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 4.dp),
                        painter = painterResource(id = R.drawable.ic_duration),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
                    )
                    // TextMinuteFormatter turns the duration into text; the preview shows it with
                    // 10 minutes.
                    if (duration != null) Text(
                        modifier = Modifier.padding(start = 2.dp),
                        text = TextMinuteFormatter.format(duration),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryText,
                        maxLines = 1,
                    )
                }
            }
            // The column is present whenever showActions is true, but it has content only in
            // Normal mode; in the other modes the action icon is drawn by the outer Box instead.
            if (showActions) Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This spacer and the one at the end of the column take equal weight, which
                // centres the icons vertically.
                Spacer(modifier = Modifier.weight(1f))
                if (listMode == ListMode.Normal) {
                    // The focus icon needs bounds to put in its event, so it appears only for a
                    // visible route that has bounds; a visible route without bounds shows no icon
                    // in Normal mode.
                    if (mapBounds != null && isVisible) {
                        Image(
                            modifier = Modifier
                                .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                                .size(22.dp)
                                .clickable {
                                    events(
                                        MyMapScreenEvent.OpenCommunityRoutePrev(
                                            routeId = routeId,
                                            bounds = mapBounds,
                                        )
                                    )
                                },
                            painter = painterResource(id = R.drawable.ic_focus),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                        )
                    }
                    // In Normal mode a hidden route gets only a button to show it again; Normal
                    // mode has no hide action.
                    if (!isVisible) Image(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                            .size(24.dp)
                            .clickable {
                                events(
                                    MyMapScreenEvent.ShowCommunityRoute(routeId = routeId)
                                )
                            },
                        painter = painterResource(id = R.drawable.ic_invisible),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // Normal mode overlays nothing here because its actions live in the Row's column.
        if (showActions) when (listMode) {
            ListMode.Normal -> {}
            // The icon shows the current state and a tap sends the opposite request, hide for a
            // visible route and show for a hidden one.
            ListMode.Visibility -> Image(
                modifier = Modifier
                    .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                    .align(Alignment.CenterEnd)
                    .size(28.dp)
                    .clickable {
                        if (isVisible) {
                            events(
                                MyMapScreenEvent.HideCommunityRoute(routeId = routeId)
                            )
                        } else {
                            events(
                                MyMapScreenEvent.ShowCommunityRoute(routeId = routeId)
                            )
                        }
                    },
                painter = painterResource(
                    id = if (isVisible) R.drawable.ic_visible else R.drawable.ic_invisible
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(GalmeliaColors.secondaryVariant)
            )

            // In Delete mode every row shows a delete icon, whatever its visibility.
            ListMode.Delete -> Image(
                modifier = Modifier
                    .padding(start = 4.dp, top = 8.dp, end = 8.dp)
                    .align(Alignment.CenterEnd)
                    .size(28.dp)
                    .clickable {
                        // The order matters: the border goes on first, the coroutine then waits
                        // until animateTo has brought itemVisibility to 0 over
                        // deleteAnimationDuration, and only then is the delete event sent. If
                        // another animation on the same Animatable starts first, as with a second
                        // tap, this animateTo is cancelled and only the sequence that finishes
                        // sends the event.
                        scope.launch {
                            showDeleteBorder.value = true
                            itemVisibility.animateTo(0f, animationSpec = tween(deleteAnimationDuration))
                            events(
                                MyMapScreenEvent.DeleteCommunityRoute(routeId = routeId)
                            )
                        }
                    },
                painter = painterResource(id = R.drawable.ic_favourite_active),
                contentDescription = null,
                colorFilter = ColorFilter.tint(GalmeliaColors.alert)
            )
        }
    }
}

/**
 * The sample uses an id of -1, no photo and no bounds, and sets isVisible to false, so it shows
 * the dimmed card with the show-again icon and no focus icon. The long name shows the two-line
 * cut-off, and the 10-minute duration shows the duration item.
 */
@Preview(showBackground = true)
@Composable
fun CommunityListRowPreview() = GalmeliaTheme {
    // The Animatable is created directly rather than remembered, which is enough here because the
    // preview never taps delete.
    CommunityListRow(
        modifier = Modifier,
        routeId = CommunityRouteId(-1L),
        name = "Tak Piwniczna pod Książ - Krak Sikorski Tak Piwniczna pod Książ - Krak Sikorski",
        photo = null,
        user = CommunityRouteOwner(
            userId = -1,
            login = "sample",
            name = "Sample User"
        ),
        distance = Distance(25_000.0),
        duration = 10.minutes,
        mapBounds = null,
        category = ActivityType.BIKE,
        isRecommended = true,
        isOfficial = true,
        score = CommunityRouteScore(1.0),
        isVisible = false,
        listMode = ListMode.Normal,
        showActions = true,
        itemVisibility = Animatable(initialValue = 1f),
        events = {},
    )
}
