/*
 * Renders one saved place as a swipeable list row whose user actions all leave through the events
 * callback. A swipe toward the end asks to delete the place, a swipe toward the start toggles its
 * visibility, and a tap asks to open it. Below a relative added-date line sits the shared row
 * content, followed by a spaced separator. The date and the separator use separate alpha values
 * depending on whether the place is visible.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.SeparatorView
import pl.norririo.galmelia.coreAndroid.extensions.parseToUserFriendlyAgoDate
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.myMap.state.PlaceView
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FullMyPlaceListRow(
    placeView: PlaceView,
    horizontalPadding: Dp,
    listMode: ListMode,
    events: (MyMapScreenEvent) -> Unit
) {
    // Read inside confirmValueChange to pick between hiding and showing.
    val state = rememberSaveable { mutableStateOf(placeView.isVisible) }

    /**
     * Keeps the saved state in sync with the current visibility.
     */
    state.value = placeView.isVisible

    // Declared before assignment so the confirmValueChange lambda can read the progress of the
    // state it configures; the lambda only runs once a swipe happens, after assignment, so the
    // non-null assertions hold.
    var dismissState: SwipeToDismissBoxState? = null
    dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when {
                // Deletion needs progress past minThreshold as well as the settled value;
                // returning true lets the box stay dismissed.
                value == SwipeToDismissBoxValue.StartToEnd && dismissState!!.progress > minThreshold -> {
                    events.invoke(MyMapScreenEvent.DeletePlace(placeView.place.id))
                    true
                }
                // Toggles visibility from the saved state: a visible place sends HidePlace, a
                // hidden one ShowPlace. Returning false rejects the value, so the row springs back
                // instead of staying swiped away.
                value == SwipeToDismissBoxValue.EndToStart && dismissState!!.progress > minThreshold -> {
                    if (state.value) {
                        events.invoke(MyMapScreenEvent.HidePlace(placeView.place.id))
                    } else {
                        events.invoke(MyMapScreenEvent.ShowPlace(placeView.place.id))
                    }
                    false
                }
                else -> false
            }
        },
        positionalThreshold = { it * 0.5f }
    )

    // positionalThreshold above is half the row width, so on a 400-pixel row the swipe settles to
    // a dismiss value only past 200 pixels. The background gets the current visibility so it can
    // show the matching action.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            DismissBackground(dismissState, placeView.isVisible)
        },
        modifier = Modifier
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                )
                .clickable {
                    // Tapping the row content opens the place by its id.
                    events.invoke(MyMapScreenEvent.OpenPlace(placeView.place.id))
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val place = placeView.place

            // Dims the date line when the place is hidden.
            val alpha = if (placeView.isVisible)  visibleViewAlpha else  invisibleViewAlpha
            // The date line is left out entirely when createdAt is null.
            place.createdAt?.let { createAtText ->
                val date = createAtText.parseToUserFriendlyAgoDate()
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.End)
                        .alpha(alpha),
                    text = stringResource(id = R.string.added_f) + " " + date,
                    color = GalmeliaColors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                )
            }

            // Remembered at full opacity and passed both as this row's alpha source and as
            // itemVisibility, so any animation MyPlaceListRow runs on it fades the row here.
            val animatable = remember { Animatable(1f) }

            MyPlaceListRow(
                modifier = Modifier.alpha(animatable.value),
                uuid = place.id,
                name = place.name,
                source = place.thumbPhoto,
                category = mapToUserPoiCategory(place.icon),
                lng = place.position,
                isVisible = placeView.isVisible,
                listMode = listMode,
                itemVisibility = animatable,
                events = events
            )

            // Equal 8 dp gaps above and below the separator space consecutive rows evenly.
            Spacer(modifier = Modifier.height(8.dp))
            // Chosen separately from the text alpha so the divider can fade to its own level when
            // the place is hidden.
            val separatorAlpha = if (placeView.isVisible)  visibleSeparatorAlpha else  invisibleSeparatorAlpha
            SeparatorView(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .alpha(separatorAlpha)
                    .height(1.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
