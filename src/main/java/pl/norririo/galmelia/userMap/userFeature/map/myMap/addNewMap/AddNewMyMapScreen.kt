/*
 * Renders a scrollable form for adding a map: a name field, a description field and a submit
 * button over a footer image, with a close icon in the top corner. The text typed into both fields
 * lives in local remembered state, while the name error flag is read from the passed-in view
 * state. The screen does no validation of its own. It only reports user actions through the events
 * callback: hiding the name error, submitting the two texts, and closing. It shows the error only
 * while state.showNameError is true.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The caller's modifier is applied only to the outer Box, so sizing and padding passed in wrap the
 * whole scrollable form, including the footer and the close icon.
 */
@Composable
fun AddNewMyMapScreen(
    modifier: Modifier = Modifier,
    state: AddMyMapViewState,
    events: (AddNewMyMapScreenEvent) -> Unit
) {

    // Field contents are kept in remember rather than in the view state, so they survive
    // recomposition but start empty again whenever this composable re-enters composition;
    // TextFieldValue also carries the cursor and selection.
    var nameValue by remember { mutableStateOf(TextFieldValue("")) }

    var descriptionValue by remember { mutableStateOf(TextFieldValue("")) }

    // Box children draw in order, so the footer sits beneath the form and the close icon, declared
    // last, sits on top of everything.
    Box(
        modifier = modifier
            .verticalScroll(rememberScrollState())
    ) {

        // Aligned to the Box bottom, so it follows wherever the column's height puts that edge.
        Image(
            painter = painterResource(id = R.drawable.footer),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)),
            contentScale = ContentScale.Crop
        )

        Column(modifier = Modifier.padding(16.dp)) {

            Image(
                painter = painterResource(id = R.drawable.ic_map_planner),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterHorizontally),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Read once per recomposition and shared by the field's isError flag and the message
            // below it, so both always agree.
            val showNameError = state.showNameError

            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = nameValue,
                    onValueChange = {
                        nameValue = it
                        // Typing a name clears a previously shown "empty name" error
                        if (it.text.isNotEmpty()){
                            // Sent on every non-empty change, not just the first one; deleting the
                            // text back to empty sends nothing, so the error only returns if the
                            // caller sets it again.
                            events(AddNewMyMapScreenEvent.HideNameError)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = GalmeliaColors.primaryText),
                    label = {
                        Text(text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.name))
                    },
                    trailingIcon = {
                        if (nameValue.text.isNotEmpty()) {
                            // Only resets the local text and sends no event, so an error flag that
                            // is already showing stays as it is.
                            IconButton(onClick = {
                                nameValue = TextFieldValue("")
                            }) {
                                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
                            }
                        }
                    },
                    isError = showNameError,
                )
            }

            // The message takes its own full-width line under the name row, pushing the
            // description field down while it is visible.
            if (showNameError) {
                Text(
                    text = stringResource(id = R.string.field_cannot_be_empty),
                    modifier = Modifier.fillMaxWidth(),
                    color = GalmeliaColors.alert,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = asapFamily,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // The two heightIn calls chain, so the field grows with its text from 160dp up to
            // 400dp; beyond that, the field scrolls its own content.
            OutlinedTextField(
                value = descriptionValue,
                onValueChange = { descriptionValue = it },
                modifier = Modifier
                    .heightIn(min = 160.dp)
                    .fillMaxWidth()
                    .heightIn(max = 400.dp),
                textStyle = TextStyle(color = GalmeliaColors.primaryText),
                label = {
                    Text(text = stringResource(id = pl.norririo.library.translationsLibrary.R.string.description))
                },
                trailingIcon = {
                    if (descriptionValue.text.isNotEmpty()) {
                        IconButton(onClick = {
                            descriptionValue = TextFieldValue("")
                        }) {
                            Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Submits the raw texts exactly as typed, so empty or whitespace-only names reach the
            // caller unchanged; clearing any error is left to the state it passes back.
            Button(
                onClick = { events(AddNewMyMapScreenEvent.AddNewMyMap(nameValue.text, descriptionValue.text)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = GalmeliaColors.buttonBackground,
                    contentColor = GalmeliaColors.buttonText
                ),
            ) {
                Text(text = stringResource(id = R.string.add_new_my_map))
            }

            // Extends the column, and with it the Box, 80dp past the button, so the bottom-aligned
            // footer lands below the form's content.
            Spacer(modifier = Modifier.height(80.dp))
        }
        // With a 56dp size and 14dp padding on each side, the icon draws at 56 − 2·14 = 28dp;
        // being declared last, it stays clickable above the column.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(14.dp)
                .align(Alignment.TopEnd)
                .clickable { events(AddNewMyMapScreenEvent.CloseDialog) },
            colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
        )
    }
}
