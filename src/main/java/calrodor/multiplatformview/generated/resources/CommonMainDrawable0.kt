/*
 * Holds one DrawableResource per drawable, each built by its init function on first read and then
 * cached.
 */
package calrodor.multiplatformview.generated.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  public val ic_poi: DrawableResource by 
      lazy { init_ic_poi() }

  public val ic_user_map: DrawableResource by 
      lazy { init_ic_user_map() }

  public val user_avatar: DrawableResource by 
      lazy { init_user_avatar() }
}
