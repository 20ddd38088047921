/*
 * Shows one status row for the user's map: a spinner with a loading label while
 * viewState.showLoading is set, and an alert icon with an error message while showError is set, so
 * both can show together. The relative "ago" text for updateTime lives in saveable state and is
 * rebuilt only when the epoch-millis time changes or the text is still empty. That text is shown
 * only under an error message, as a "last updated" line.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.parseToUserFriendlyAgoDate
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The caller's modifier is extended rather than replaced, and horizontalPadding is applied to both
 * the start and end edges.
 */
@Composable
fun MyMapUpdateSection(
    modifier: Modifier,
    horizontalPadding: Dp,
    viewState: MyMapViewState
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                end = horizontalPadding
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When this is null, the block below is skipped and the previously saved text and time
        // stay unchanged.
        val lastUpdate = viewState.updateTime

        // An empty string marks that no text has been computed yet, and the value survives
        // configuration changes.
        var lastUpdateText = rememberSaveable {
            mutableStateOf("")
        }

        // Kept outside the null check so it survives updateTime turning null and back.
        val previousSavedInStateTime = rememberSaveable {
            // Starts equal to the current time when known, so the first pass computes the text
            // only because it is still empty.
            mutableLongStateOf(lastUpdate?.toEpochMilliseconds() ?: 0L)
        }
        // A null time keeps showing whatever text was computed for the last known time.
        if (lastUpdate != null) {
            // Refresh the "ago" text when the update time changed or nothing was computed yet
            if (lastUpdate.toEpochMilliseconds() != previousSavedInStateTime.longValue || lastUpdateText.value.isEmpty()) {
                // The text is formatted once per distinct time value, so it is not refreshed on
                // later recompositions while the time stays equal, and the age it shows can lag
                // behind.
                lastUpdateText.value = lastUpdate.parseToUserFriendlyAgoDate()
                // Storing the millis stops the next recomposition from formatting the same time
                // again.
                previousSavedInStateTime.longValue = lastUpdate.toEpochMilliseconds()
            }
        }


        if (viewState.showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the label the row's remaining width after the 24dp spinner.
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily
            )
        }
        if (viewState.showError) {
            val isConnectionIssue = viewState.isConnectionIssue
            val isConnectToServerIssue = viewState.isConnectToServerIssue
            // Either network flag selects the upload-fail icon, and any other error uses the
            // generic small error icon.
            val painter = if (isConnectionIssue || isConnectToServerIssue) {
                painterResource(R.drawable.ic_upload_fail)
            } else {
                painterResource(R.drawable.ic_error_small)
            }
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = GalmeliaColors.alert
            )
            // The connection flag is checked first, so when both flags are true the no-internet
            // message wins over the server message.
            val errorTextId = if (isConnectionIssue) {
                TranslationsR.string.no_internet_connection
            } else if (isConnectToServerIssue) {
                R.string.server_not_responding
            } else {
                R.string.error_unknown
            }
            Column(
                modifier = Modifier
                    .padding(start = 4.dp)
            ) {
                Text(
                    text = stringResource(errorTextId),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                    lineHeight = 14.sp
                )
                // With no computed update time, this line is left out and only the error message
                // shows.
                if (lastUpdateText.value.isNotEmpty()) {
                    // The label and the formatted time are joined with ": ".
                    val lastUpdatedText = "${stringResource(TranslationsR.string.last_updated)}: ${lastUpdateText.value}"
                    Text(
                        text = lastUpdatedText,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        lineHeight = 13.sp
                    )
                }
            }

        }
    }
}
