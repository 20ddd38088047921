/*
 * Draws one tag as a 64dp rounded card row with a colored circle, the tag's text and a trailing
 * control picked by the list mode. Every user action becomes a TagsScreenEvent handed to the
 * events callback. The row keeps no state of its own, so selected must come from the caller and
 * changes only when the caller reacts to an event. In Normal mode a tap toggles selection, in Edit
 * mode it asks to edit the tag, and in Remove mode it asks to delete the tag by id.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.screen.tags.TagListMode
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * selected is read only in Normal mode; the Edit and Remove branches ignore it.
 */
@Composable
fun TagSelector(
    tag: MapElementTagDTO,
    selected: Boolean,
    listMode: TagListMode,
    events: (TagsScreenEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp, horizontal = 0.dp)
            .fillMaxWidth()
            .height(64.dp)
            .background(
                color = GalmeliaColors.cardBackground,
                shape = RoundedCornerShape(16.dp)
            )
            .noRippleClickable {
                // The whole-row click repeats the action of the trailing control for the current
                // mode, so tapping anywhere on the card has the same effect, without ripple
                // feedback.
                when (listMode) {
                    // Toggles from the current value: with selected=false a tap sends
                    // SelectTag(tag.id), and with selected=true it sends DeselectTag(tag.id).
                    TagListMode.Normal -> if (!selected) events(TagsScreenEvent.SelectTag(tag.id)) else events(
                        TagsScreenEvent.DeselectTag(tag.id)
                    )

                    // EditTag carries the whole tag object, while the select, deselect and delete
                    // events carry only tag.id.
                    TagListMode.Edit -> events(TagsScreenEvent.EditTag(tag))
                    TagListMode.Remove -> events(TagsScreenEvent.DeleteTag(tag.id))
                }

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty Surface serves as a 36dp circular color swatch with a 1dp separator-colored
        // border, filled with the tag's color after it passes through toComposeColor and Color.
        Surface(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(36.dp)
                .border(
                    width = 1.dp,
                    color = GalmeliaColors.separator,
                    shape = CircleShape
                ),
            shape = CircleShape,
            color = androidx.compose.ui.graphics.Color(tag.color.toComposeColor())
        ) {}
        Text(
            modifier = Modifier
                .padding(start = 8.dp, end = 12.dp),
            text = tag.value,
            color = GalmeliaColors.primaryCardText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily,
        )
        // The weighted spacer takes all leftover width, which pushes the trailing control to the
        // right edge however long the text is.
        Spacer(modifier = Modifier.weight(1f))
        // Each mode shows its own trailing control and sends the same event as the row click for
        // that mode.
        when (listMode) {
            TagListMode.Normal -> {
                // onCheckedChange receives the new checked value, so true means the box was just
                // ticked and is sent as SelectTag.
                Checkbox(
                    modifier = Modifier.padding(end = 8.dp),
                    checked = selected,
                    onCheckedChange = { if (it) events(TagsScreenEvent.SelectTag(tag.id)) else events(TagsScreenEvent.DeselectTag(tag.id)) }
                )
            }

            TagListMode.Edit -> {
                // The edit icon sends the same EditTag event as the row click in Edit mode.
                Image(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(20.dp)
                        .noRippleClickable { events(TagsScreenEvent.EditTag(tag)) },
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon)
                )
            }

            TagListMode.Remove -> {
                // The delete icon is tinted with the alert color and sends DeleteTag by id, the
                // same as the row click in Remove mode.
                Image(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(20.dp)
                        .noRippleClickable { events(TagsScreenEvent.DeleteTag(tag.id)) },
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(GalmeliaColors.alert)
                )
            }
        }


    }
}

@Preview(showBackground = true)
@Composable
fun TagSelectorPreview() {
    GalmeliaTheme(false) {
    }
}
