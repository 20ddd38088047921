/*
 * Holds the module's drawable resources as properties of one object. Each property is built by its
 * matching init_ function only on first read and cached after that, so entries that are never read
 * skip their init_ call.
 */
package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * As a Kotlin object this is a singleton, so every caller shares the same cached resource
 * instances.
 */
internal object CommonMainDrawable0 {

    /**
     * The default lazy is synchronized: if threads race on the first read, init_footer still runs
     * once and all of them see one value.
     */
    val footer: DrawableResource by lazy { init_footer() }

    val ic_arrow_right: DrawableResource by lazy { init_ic_arrow_right() }

    val ic_back: DrawableResource by lazy { init_ic_back() }

    val ic_dash_transparent: DrawableResource by lazy { init_ic_dash_transparent() }

    val ic_distance: DrawableResource by lazy { init_ic_distance() }

    val ic_dot_transparent: DrawableResource by lazy { init_ic_dot_transparent() }

    val ic_help: DrawableResource by lazy { init_ic_help() }

    val ic_poi: DrawableResource by lazy { init_ic_poi() }

    val ic_solid_transparent: DrawableResource by lazy { init_ic_solid_transparent() }

    val ic_square_transparent: DrawableResource by lazy { init_ic_square_transparent() }

    val ic_stamp: DrawableResource by lazy { init_ic_stamp() }

    val ic_stamp_stats: DrawableResource by lazy { init_ic_stamp_stats() }

    val ic_user_map: DrawableResource by lazy { init_ic_user_map() }

    val location_stamp_icon: DrawableResource by lazy { init_location_stamp_icon() }

    val stamp: DrawableResource by lazy { init_stamp() }

    val stamp_card_bg_photo: DrawableResource by lazy { init_stamp_card_bg_photo() }

    val stamps_footer: DrawableResource by lazy { init_stamps_footer() }

    val galmelia_full_logo: DrawableResource by lazy { init_galmelia_full_logo() }

    val user_avatar: DrawableResource by lazy { init_user_avatar() }
}
