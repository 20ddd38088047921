/*
 * Holds six prebuilt composable lambdas for a tags screen's slots: an uppercase tags header, a
 * trailing add icon, an add-tag label, a rotated add icon, a tall list spacer and a lowercase
 * submit label. Because each is a stored value in an object, the same lambda instance is handed
 * out on every use. They share no state and only read translated strings and drawables.
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.library.translationsLibrary.R
import pl.galmelia.coreCompose.theme.asapFamily
import java.util.Locale

object ComposableSingletonsTagsScreenKt {

  /**
   * Uppercasing uses the device's default locale, so letters follow that locale's casing rules.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.tags).uppercase(Locale.getDefault()))
  }

  /**
   * The weighted spacer takes all leftover row width, pushing the icon to the row's end; weight
   * needs the RowScope receiver.
   */
  internal val lambda2: @Composable RowScope.() -> Unit = {
    Spacer(modifier = Modifier.weight(1f))
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_add_24),
        null
    )
  }

  internal val lambda3: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.add_tag),
        modifier = Modifier.padding(start = 8.dp)
    )
  }

  /**
   * The add drawable is drawn turned 180 degrees.
   */
  internal val lambda4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_add_24),
        null,
        modifier = Modifier.rotate(180f)
    )
  }

  /**
   * Meant as a lazy-list item that adds 120dp of blank space.
   */
  internal val lambda5: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(120.dp))
  }

  internal val lambda6: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.submit).lowercase(Locale.getDefault()),
      modifier = Modifier.padding(start = 16.dp),
      fontSize = 14.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = asapFamily
    )
  }
}
