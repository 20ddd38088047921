/*
 * Holds one DrawableResource per drawable as a lazy property. The matching init function builds
 * each one on first read, and later reads return the cached value.
 */
package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  /**
   * Reading one property runs only that entry's init call, so drawables that are never read are
   * never constructed.
   */
  val compose_multiplatform: DrawableResource by lazy {
      init_compose_multiplatform()
    }

  val footer: DrawableResource by lazy {
      init_footer()
    }

  val ic_back: DrawableResource by lazy {
      init_ic_back()
    }

  val ic_dash_transparent: DrawableResource by lazy {
      init_ic_dash_transparent()
    }

  val ic_dot_transparent: DrawableResource by lazy {
      init_ic_dot_transparent()
    }

  val ic_poi: DrawableResource by lazy {
      init_ic_poi()
    }

  val ic_solid_transparent: DrawableResource by lazy {
      init_ic_solid_transparent()
    }

  val ic_square_transparent: DrawableResource by lazy {
      init_ic_square_transparent()
    }

  val ic_stamp: DrawableResource by lazy {
      init_ic_stamp()
    }

  val ic_user_map: DrawableResource by lazy {
      init_ic_user_map()
    }
}
