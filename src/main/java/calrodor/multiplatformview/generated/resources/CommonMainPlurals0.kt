/*
 * Caches the msg_places plural resource, built by init_msg_places on first read.
 */
package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.PluralStringResource

internal object CommonMainPlurals0 {
  public val msg_places: PluralStringResource by 
      lazy { init_msg_places() }
}
