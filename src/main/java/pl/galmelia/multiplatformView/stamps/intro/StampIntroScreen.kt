/*
 * Shows the stamp intro screen in one of two forms, chosen by whether state.stamps is null. With
 * data, a decorative footer image, a scrolling list (header, one row per stamp group, footer) and
 * a floating map button are stacked in one Box. Without data, a load-failure message and a refresh
 * button are centred instead. The screen keeps no state of its own: every click is forwarded to a
 * caller-supplied lambda, and the view changes only when the caller passes a new state.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_user_map
import syvetec.corecompose.generated.resources.map
import syvetec.corecompose.generated.resources.msg_data_load_failed
import syvetec.corecompose.generated.resources.refresh
import syvetec.corecompose.generated.resources.stamps_footer
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.intro.StampIntroViewState
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * The caller's modifier is applied to the list column in the loaded branch and to the refresh
 * button in the failure branch, never to the outer Box.
 */
@Composable
internal fun StampIntroScreen(
		modifier: Modifier = Modifier,
		state: StampIntroViewState,
		onGroupSelected: (StampGroupId) -> Unit,
		onBackPressed: () -> Unit,
		onRefresh: () -> Unit,
		onMapClicked: () -> Unit,
		onFindOutMoreClicked: () -> Unit,
		onSignInClicked: () -> Unit,
		) {
	// Box draws its children in order, so the footer image sits behind the list and the map button
	// is drawn on top of both.
	Box {
		// Copying the property into a local val lets the null check smart-cast it; null is treated
		// as a failed load.
		val stamps = state.stamps
		if (stamps != null) {
			Image(
					painter = painterResource(Res.drawable.stamps_footer),
					contentDescription = null,
					modifier = Modifier
							.align(Alignment.BottomCenter)
							.fillMaxWidth()
							.aspectRatio(0.6925f),
					contentScale = ContentScale.Crop)
			Column(
					modifier = modifier.padding(start = 16.dp, end = 16.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
					) {
				Column {
					// Header, groups and footer share one LazyColumn so they scroll as a single
					// list; an empty groups list puts the footer straight after the header.
					LazyColumn {
						item {
							stampIntroHeader(
									onBackPressed = onBackPressed,
									onFindOutMoreClicked = onFindOutMoreClicked,
									state = state,
									stamps = stamps,
									onSignInClicked = onSignInClicked,
									)
						}
						items(stamps.groups) { group ->
							stampGroupItem(
									group = group,
									onGroupSelected = onGroupSelected,
									)
						}
						item { stampIntroFooter() }
					}
				}
			}
			// The outer padding keeps the button off the corner, size sets a 56dp circle, and the
			// inner 12dp padding leaves 32dp for the tinted icon.
			Image(
					painter = painterResource(Res.drawable.ic_user_map),
					contentDescription = stringResource(Res.string.map),
					modifier = Modifier
							.padding(end = 16.dp, bottom = 24.dp)
							.size(56.dp)
							.background(
									color = GalmeliaColors.buttonBackground, shape = CircleShape)
							.padding(12.dp)
							.align(Alignment.BottomEnd)
							.noRippleClickable { onMapClicked() },
					colorFilter = ColorFilter.tint(GalmeliaColors.onPrimary))
		} else {
			Column(
					modifier = Modifier.align(Alignment.Center),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
					) {
				Text(
						stringResource(Res.string.msg_data_load_failed),
						modifier = Modifier.padding(horizontal = 24.dp),
						color = GalmeliaColors.primaryText,
						)
				Spacer(modifier = Modifier.height(24.dp))
				// With a height of 48dp, a 24dp corner radius is half the height, which gives the
				// button fully rounded ends.
				Box(
						modifier = modifier
								.padding(horizontal = 8.dp)
								.height(48.dp)
								.background(
										color = GalmeliaColors.buttonBackground,
										shape = RoundedCornerShape(24.dp))
								.align(Alignment.CenterHorizontally)
								.noRippleClickable { onRefresh() }) {
					Text(
							modifier = Modifier
									.padding(start = 32.dp, end = 32.dp)
									.align(Alignment.Center),
							text = stringResource(Res.string.refresh),
							color = GalmeliaColors.onPrimary,
							fontSize = 15.sp,
							fontWeight = FontWeight.Medium,
							fontFamily = asapFamily)
				}
			}
		}

	}
}
