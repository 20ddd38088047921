/*
 * Wraps the intro screen's composable lambdas as LazyItemScope extensions so each list item can be
 * emitted on its own. The header passes its arguments to StampIntroItemContent, and the footer is
 * the bottomSpacer of ComposableSingletonsStampIntroScreen.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.intro.StampIntroViewState

/**
 * The intro list's items, as StampIntroScreen calls them: header, one group row, footer.
 */
@Composable
internal fun LazyItemScope.stampIntroHeader(
    onBackPressed: () -> Unit,
    onFindOutMoreClicked: () -> Unit,
    state: StampIntroViewState,
    stamps: Stamps,
    onSignInClicked: () -> Unit,
) = StampIntroItemContent(onBackPressed, onFindOutMoreClicked, state, stamps, onSignInClicked)(this)

/**
 * The group goes into GroupItemContent as a one-element list with index 0, the only index that
 * list has.
 */
@Composable
internal fun LazyItemScope.stampGroupItem(
    group: Stamps.Group,
    onGroupSelected: (StampGroupId) -> Unit,
) = GroupItemContent(listOf(group), onGroupSelected)(this, 0)

@Composable
internal fun LazyItemScope.stampIntroFooter() = ComposableSingletonsStampIntroScreen.bottomSpacer(this)
