/*
 * Renders the detail sheet for one of the user's own map points as a vertically scrollable Compose
 * column inside a bottom sheet. A callback registered on the given BottomSheetBehavior shares the
 * column's scroll state and holds the sheet expanded while that state is off the top; the callback
 * is removed when the effect is disposed. The content comes from MyPointDetailViewState: icon,
 * name and optional distance, then an optional description, photo and tags (newest first), then
 * action buttons. The photo tap and ActionButtonRow hand their actions to the caller through the
 * events lambda.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.myMap.mapper.toModel
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.DragView
import pl.galmelia.coreCompose.views.LocationView
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
internal fun MyPointDetailScreen(
    modifier: Modifier = Modifier,
    state: MyPointDetailViewState,
    behaviour: BottomSheetBehavior<LinearLayout>?,
    events: (MyMapPointScreenEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    // Keep the sheet expanded while its content is scrolled away from the top
    DisposableEffect(behaviour, scrollState) {
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // scrollState.value is the scroll offset in pixels, and 0 means the content is at
                // its top; only then may the sheet be dragged or settle into another state.
                if (scrollState.value != 0) {
                    // With a null behaviour this line and the add and remove calls do nothing, so
                    // the screen still renders without the sheet link.
                    behaviour?.state = STATE_EXPANDED
                }
            }

            // Runs on each slide frame, so a drag that begins while the content is scrolled is
            // pushed back to expanded during the drag, not only once it settles.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (scrollState.value != 0) {
                    behaviour?.state = STATE_EXPANDED
                }
            }
        }
        behaviour?.addBottomSheetCallback(callback)
        onDispose { behaviour?.removeBottomSheetCallback(callback) }
    }
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
    ) {

        DragView(Modifier.padding(8.dp).align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.height(8.dp))
        // This return exits MyPointDetailScreen itself, because Column's lambda is inline, so with
        // no point loaded only the drag handle and its spacer are shown.
        val myMapPoint = state.myMapPoint ?: return
        Row(
            modifier = modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The point's icon id is mapped to a category, and that category supplies the drawable
            // resource.
            Image(
                modifier = modifier.size(36.dp), painter = painterResource(
                    id = mapToUserPoiCategory(iconId = myMapPoint.icon).resourceId
                ), contentDescription = null
            )
            Text(
                modifier = modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                text = myMapPoint.name,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = asapFamily
            )
            // The distance view is added only when getDistanceFromUser returns non-null; otherwise
            // the name takes the whole row through its weight.
            state.getDistanceFromUser()?.let { distance ->
                LocationView(modifier = modifier, distance = distance)
            }
        }
        // An empty description skips both its 16dp spacer and its text, leaving no gap.
        if (myMapPoint.description.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = modifier,
                text = myMapPoint.description,
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily,
                textAlign = TextAlign.Justify
            )
        }
        myMapPoint.largePhoto?.let { photo ->
            Spacer(modifier = Modifier.height(24.dp))
            AsyncImage(
                modifier = Modifier
                    .height(260.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        // The same photo object that is loaded here is sent in OpenFullScreen, so
                        // the full screen view receives exactly what the card shows.
                        events(MyMapPointScreenEvent.OpenFullScreen(photo = photo))
                    },
                model = photo.toModel(context = LocalContext.current),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.route_no_photo),
                contentScale = ContentScale.Crop
            )
        }
        // The tags are ordered by updatedAt, newest first; for example, tags updated at 5, 9 and 2
        // are shown in the order 9, 5, 2.
        val tagsSorted = myMapPoint.tags.sortedByDescending { it.updatedAt }
        if (tagsSorted.isNotEmpty()) {
            Spacer(modifier = Modifier.height(32.dp))
            TagsRow(
                modifier = modifier,
                tags = tagsSorted
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // Receives the same events callback, so its actions reach the caller by the same path as
        // the photo tap.
        ActionButtonRow(modifier = Modifier.fillMaxWidth(), events = events)
        Spacer(modifier = Modifier.height(80.dp))
    }
}
