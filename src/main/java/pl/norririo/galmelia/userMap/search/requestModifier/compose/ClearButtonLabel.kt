/*
 * Renders a clear button's label as the shared clear string in lower case, callable only inside a
 * RowScope such as button content.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.norririo.galmelia.coreAndroid.R

@Composable
fun RowScope.ClearButtonLabel() = Text(stringResource(id = R.string.clear).lowercase())
