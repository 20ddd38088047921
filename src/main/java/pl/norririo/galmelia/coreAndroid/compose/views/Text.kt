package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Invokes [lambda] on each composition until it returns true, then stops calling it.
 */
@Composable
fun loadOnce(lambda: () -> Boolean) {
	// The flag is remembered per call site, so leaving the composition and re-entering resets it
	// and the lambda runs again.
	var state by remember { mutableStateOf(false) }
	if (state.not()) {
		state = lambda()
	}
}
