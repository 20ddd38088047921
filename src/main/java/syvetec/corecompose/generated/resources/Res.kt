/*
 * Roots resource paths at one composeResources folder and offers empty nested objects as
 * namespaces for extension properties.
 */
package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
  /**
   * For example, "font/caveat.ttf" becomes
   * composeResources/syvetec.corecompose.generated.resources/font/caveat.ttf before the suspending
   * read.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/syvetec.corecompose.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/syvetec.corecompose.generated.resources/$path")

  internal object array

  internal object drawable

  internal object font

  internal object plurals

  internal object string
}
