/*
 * Renders the top block of the stamp intro screen as one lazy-list item: a toolbar, a header, then
 * either stats or a sign-in prompt, then fixed spacing. The stored callbacks go straight to the
 * child views, and the state picks the middle part.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.intro.StampIntroViewState
import pl.galmelia.multiplatformView.ToolbarView

class StampIntroItemContent(
    private val onBackPressed: () -> Unit,
    private val onFindOutMoreClicked: () -> Unit,
    private val state: StampIntroViewState,
    private val stamps: Stamps,
    private val onSignInClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column {
            ToolbarView(onBackPressed)
            StampIntroHeader(onFindOutMoreClicked)
            // A signed-in user sees stats for the given stamps; with no user, the sign-in prompt
            // shows instead.
            if (state.user != null) {
                StampIntroStats(stamps)
            } else {
                StampIntroSignIn(onSignInClicked)
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
