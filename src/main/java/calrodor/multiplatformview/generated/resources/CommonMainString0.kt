/*
 * Caches four string resources, each built by its matching init function on first read and reused
 * by the accessors and collector.
 */
package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.StringResource

internal object CommonMainString0 {
  public val close: StringResource by 
      lazy { init_close() }

  public val map: StringResource by 
      lazy { init_map() }

  public val msg_data_load_failed: StringResource by 
      lazy { init_msg_data_load_failed() }

  public val refresh: StringResource by 
      lazy { init_refresh() }
}
