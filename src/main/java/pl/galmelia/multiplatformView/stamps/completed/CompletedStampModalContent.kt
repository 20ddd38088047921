/*
 * Renders a full-screen celebration for a completed stamp, layered over a gradient and a footer
 * photo, with confetti on top. The screen has a header with a close button, the group's progress
 * card, the stamp's name and subtitle, a dotted-bordered box with the stamp icon and achievement
 * date, a sign-off with the logo, and a bottom close button. CompletedStampModalContentView reads
 * stamp and group from the view state and passes clicks back through onClose and onGroupClick.
 * dottedBorder draws the frame of the date box, and parade and explode build the confetti parties
 * that ConfettiKit plays over the whole screen from a shared colour list.
 */
package pl.galmelia.multiplatformView.stamps.completed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.completed_stamp_congratulations
import syvetec.corecompose.generated.resources.completed_stamp_in_challenge
import syvetec.corecompose.generated.resources.completed_stamp_keep_it_up
import syvetec.corecompose.generated.resources.completed_stamp_new_stamp_acquired
import syvetec.corecompose.generated.resources.completed_stamp_team
import syvetec.corecompose.generated.resources.ic_stamp
import syvetec.corecompose.generated.resources.stamp_card_bg_photo
import syvetec.corecompose.generated.resources.galmelia_full_logo

import io.github.vinceglb.confettikit.compose.ConfettiKit
import io.github.vinceglb.confettikit.core.Party
import io.github.vinceglb.confettikit.core.Position
import io.github.vinceglb.confettikit.core.emitter.Emitter
import io.github.vinceglb.confettikit.core.models.Shape

import kotlin.time.Duration.Companion.seconds

import kotlinx.datetime.LocalDateTime

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import pl.norririo.galmelia.core.color.Color as PresentationColor
import pl.norririo.galmelia.core.color.extensions.white
import pl.norririo.galmelia.stamps.completed.CompletedStampViewState
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.galmelia.coreCompose.shared.SecondaryButton
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.theme.meowFamily
import pl.galmelia.coreCompose.toComposeColor
import pl.galmelia.multiplatformView.stamps.StampGradient
import pl.norririo.library.dateTimeUtils.date.reverseDateFormat

import unnamed.ProgressStampCard

/**
 * Packed ARGB colour values shared by both confetti builders; the hex literals are Long because
 * they exceed Int range, so toInt keeps the same bits as the Int form the Party colors list holds.
 */
private val confettiColors = listOf(0xFF00FFD4.toInt(), 0xFFFFA153.toInt())

/**
 * Both the header TextButton and the bottom SecondaryButton call the same onClose. achievedAt
 * comes in separately from the state and only feeds the date text.
 */
@Composable
fun CompletedStampModalContentView(
    state: CompletedStampViewState,
    achievedAt: LocalDateTime,
    onClose: () -> Unit,
    onGroupClick: (StampGroupId) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early from a composable emits no UI for this composition, so nothing shows while
    // stamp or group is null. A later recomposition with both values set draws the full screen.
    val stamp = state.stamp ?: return
    val group = state.group ?: return

    // Box stacks its children in declaration order, so the gradient and footer photo sit beneath
    // the Column, and ConfettiKit, declared last, draws over everything.
    Box(modifier = modifier.fillMaxSize().background(GalmeliaColors.primary)) {
        // The gradient covers the bottom 40% of the screen height; on an 800dp tall box it spans
        // the lower 320dp.
        StampGradient(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f),
        )
        // The footer photo is drawn after the gradient, so where they overlap the photo covers it;
        // Crop scales it to fill the full width.
        Image(
            painter = painterResource(Res.drawable.stamp_card_bg_photo),
            contentDescription = "Footer",
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the close button share one full-width Box, so the title stays centred
            // on the screen whatever the button's width.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
            ) {
                Text(
                    stringResource(Res.string.completed_stamp_congratulations),
                    style =
                        TextStyle(
                            color = GalmeliaColors.navigationBarText,
                            fontSize = 17.5.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = asapFamily,
                            lineHeight = 20.sp,
                        ),
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold,
                )
                TextButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    CompletedStampTextButtonLabel()
                }
            }
            Text(
                stringResource(Res.string.completed_stamp_in_challenge),
                style =
                    TextStyle(
                        color = GalmeliaColors.navigationBarText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                    ),
                modifier = Modifier.padding(bottom = 24.dp),
                textAlign = TextAlign.Center,
            )
            // Tapping the card forwards the group's id to onGroupClick; the title, percentage and
            // image come straight from the group.
            ProgressStampCard(
                title = group.name,
                percentage = group.completionPercentage,
                imageUrl = group.picture,
                onClick = { onGroupClick(group.id) },
                modifier =
                    Modifier.padding(
                        bottom = 24.dp,
                    ),
            )
            // This spacer adds to the card's own 24dp bottom padding, giving 48dp between the card
            // and the next text.
            Spacer(Modifier.height(24.dp))
            Text(
                stringResource(Res.string.completed_stamp_new_stamp_acquired),
                style =
                    TextStyle(
                        color = GalmeliaColors.navigationBarText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                    ),
                modifier = Modifier.padding(bottom = 24.dp),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stamp.name,
                style =
                    TextStyle(
                        color = GalmeliaColors.navigationBarText,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily,
                        lineHeight = 40.sp,
                    ),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stamp.subtitle,
                style =
                    TextStyle(
                        color = GalmeliaColors.navigationBarText,
                        fontSize = 17.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = asapFamily,
                    ),
                modifier =
                    Modifier
                        .padding(top = 4.dp, bottom = 16.dp)
                        .alpha(0.6f),
                textAlign = TextAlign.Center,
            )
            // Modifier order matters here: clip comes before background and dottedBorder, so both
            // are confined to the rounded 8dp shape. The 4dp stroke is centred on the box edge, so
            // about half of it falls outside and is clipped away.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(PresentationColor.fromHex("#16283FB2").toComposeColor())
                        .dottedBorder(dotSpacing = 2.dp, color = Color.Gray, strokeWidth = 4.dp, cornerRadius = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The icon is 150dp, the same as the box height, so it fills the box
                    // vertically beside the date.
                    Image(
                        painter = painterResource(Res.drawable.ic_stamp),
                        contentDescription = "Stamp image",
                        modifier =
                            Modifier
                                .size(150.dp),
                    )
                    Spacer(Modifier.width(12.dp))
                    // In material Text an explicit color argument takes precedence over the
                    // style's color, so this date renders gray rather than the style's white.
                    Text(
                        text = achievedAt.date.reverseDateFormat(),
                        style =
                            TextStyle(
                                color = PresentationColor.white.toComposeColor(),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = meowFamily,
                                lineHeight = 28.sp,
                            ),
                        color = Color.Gray,
                    )
                }
            }
            Text(
                stringResource(Res.string.completed_stamp_keep_it_up),
                style =
                    TextStyle(
                        color = GalmeliaColors.navigationBarText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                    ),
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.padding(bottom = 8.dp),
            ) {
                // The explicit fontWeight argument overrides the style's Normal weight, so this
                // label renders SemiBold.
                Text(
                    stringResource(Res.string.completed_stamp_team),
                    style =
                        TextStyle(
                            color = GalmeliaColors.navigationBarText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = asapFamily,
                        ),
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.width(4.dp))
                // The tint filter replaces the logo's own colours with white.
                Image(
                    painter = painterResource(Res.drawable.galmelia_full_logo),
                    contentDescription = "Logo",
                    colorFilter = ColorFilter.tint(PresentationColor.white.toComposeColor()),
                    modifier =
                        Modifier
                            .size(60.dp),
                )
            }
            SecondaryButton(
                onClick = onClose,
                modifier =
                    Modifier.align(
                        Alignment.CenterHorizontally,
                    ),
            ) {
                CompletedStampSecondaryButtonLabel()
            }
            Spacer(Modifier.height(16.dp))
        }
        // Concatenating the two builders gives three parties: two side streams from parade and one
        // centre burst from explode, which starts after its own delay.
        ConfettiKit(
            modifier = Modifier.fillMaxSize(),
            parties = parade() + explode(),
        )
    }
}

/**
 * Draws a dashed rounded-rectangle outline behind whatever content follows in the modifier chain.
 * The dash pattern alternates dotLength drawn and dotSpacing blank. The Dp values are converted
 * with the current density at draw time. At density 2, the date box's call gives an 8px stroke,
 * 4px dashes (the 2dp default) and 4px gaps.
 */
fun Modifier.dottedBorder(
    color: Color = Color.Black,
    strokeWidth: Dp = 1.dp,
    cornerRadius: Dp = 0.dp,
    dotSpacing: Dp = 4.dp,
    dotLength: Dp = 2.dp,
): Modifier =
    this.then(
        Modifier.drawBehind {
            val strokeWidthPx = strokeWidth.toPx()
            val cornerRadiusPx = cornerRadius.toPx()
            val dotSpacingPx = dotSpacing.toPx()
            val dotLengthPx = dotLength.toPx()

            // The dash interval array pairs one on-length with one off-length. Phase 0 makes the
            // pattern start with a dash at the path's start.
            val stroke =
                Stroke(
                    width = strokeWidthPx,
                    pathEffect =
                        PathEffect.dashPathEffect(
                            floatArrayOf(dotLengthPx, dotSpacingPx),
                            0f,
                        ),
                )

            // The rectangle spans the whole draw area with the stroke centred on its edge, so half
            // the stroke width lies outside the node's bounds.
            drawRoundRect(
                color = color,
                size = size,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                style = stroke,
            )
        },
    )

/**
 * Builds two mirrored side streams. The first starts at the left edge, 75% down, aimed at -40
 * degrees (up and right) with a 30-degree spread. The copy starts at the right edge aimed at 220
 * degrees, which is 180 minus -40, so it mirrors the first up and to the left.
 */
fun parade(): List<Party> {
    val shapes =
        listOf(
            Shape.Square,
        )

    // The emitter releases 60 particles per second for 1.5 seconds, about 90 per side and 180 for
    // the pair; each particle lives for timeToLive, 700 milliseconds.
    val party =
        Party(
            position = Position.Relative(0.0, 0.75),
            angle = -40,
            spread = 30,
            speed = 20f,
            maxSpeed = 50f,
            damping = 0.92f,
            emitter = Emitter(1.5.seconds).perSecond(60),
            colors = confettiColors,
            shapes = shapes,
            timeToLive = 700,
        )

    // copy changes only angle and position, so the second stream keeps the same speeds, damping,
    // emitter, colours and shapes.
    return listOf(
        party,
        party.copy(angle = 220, position = Position.Relative(1.0, 0.75)),
    )
}

/**
 * Builds one burst at the horizontal centre, 20% down from the top, with spread 360 so particles
 * fly in every direction. Emitter(0.1.seconds).max(100) releases up to 100 particles within a
 * tenth of a second. Speeds range from 0 up to maxSpeed 30. The delay of 200 makes the burst start
 * after the side streams. No shapes are given here, so the library's default shapes apply.
 */
@Suppress("MagicNumber")
fun explode(): List<Party> {
    return listOf(
        Party(
            position = Position.Relative(0.5, 0.2),
            spread = 360,
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            delay = 200,
            emitter = Emitter(0.1.seconds).max(100),
            colors = confettiColors,
        ),
    )
}
