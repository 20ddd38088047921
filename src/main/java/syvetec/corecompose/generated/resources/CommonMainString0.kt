/*
 * Exposes one StringResource per text key as a property of an internal singleton; each value is
 * built on the first read by calling the init_ function with the matching name and is cached after
 * that. Every property uses Kotlin's default lazy delegate, which is synchronized, so concurrent
 * first reads still run each initializer at most once. Keys that are never read never build their
 * resource.
 */
package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Opting in on the object covers every property initializer inside it, so no member needs its own
 * annotation.
 */
@OptIn(InternalResourceApi::class)
internal object CommonMainString0 {
  /**
   * Each property name matches its init_ function name one to one, so adding a key means adding
   * both. The first read of close calls init_close once, and later reads return that same
   * instance.
   */
  public val close: StringResource by lazy { init_close() }

  public val collect: StringResource by lazy { init_collect() }

  public val completed_stamp_close_button: StringResource by lazy {
        init_completed_stamp_close_button()
      }

  public val completed_stamp_congratulations: StringResource by lazy {
        init_completed_stamp_congratulations()
      }

  public val completed_stamp_in_challenge: StringResource by lazy {
        init_completed_stamp_in_challenge()
      }

  public val completed_stamp_keep_it_up: StringResource by lazy {
        init_completed_stamp_keep_it_up()
      }

  public val completed_stamp_new_stamp_acquired: StringResource by lazy {
        init_completed_stamp_new_stamp_acquired()
      }

  public val completed_stamp_team: StringResource by lazy {
        init_completed_stamp_team()
      }

  public val earn_achievements: StringResource by lazy {
        init_earn_achievements()
      }

  public val gained: StringResource by lazy { init_gained() }

  public val im_waiting_for_a_location: StringResource by lazy {
        init_im_waiting_for_a_location()
      }

  public val local_galmelia_discover_and_collect: StringResource by lazy {
        init_local_galmelia_discover_and_collect()
      }

  public val log_in: StringResource by lazy { init_log_in() }

  public val log_in_to_have_fun: StringResource by lazy { init_log_in_to_have_fun() }

  public val map: StringResource by lazy { init_map() }

  public val more: StringResource by lazy { init_more() }

  public val msg_collect_stamps: StringResource by lazy { init_msg_collect_stamps() }

  public val msg_data_load_failed: StringResource by lazy { init_msg_data_load_failed() }

  public val msg_find_out_more: StringResource by lazy { init_msg_find_out_more() }

  public val msg_so_close: StringResource by lazy { init_msg_so_close() }

  public val msg_stamps: StringResource by lazy { init_msg_stamps() }

  public val msg_stamps_counter: StringResource by lazy { init_msg_stamps_counter() }

  public val msg_we_cannot_localize_you: StringResource by lazy {
        init_msg_we_cannot_localize_you()
      }

  public val msg_you_are_distance: StringResource by lazy { init_msg_you_are_distance() }

  public val place_for_the_stamp: StringResource by lazy { init_place_for_the_stamp() }

  public val refresh: StringResource by lazy { init_refresh() }

  public val remain: StringResource by lazy { init_remain() }

  public val stamps: StringResource by lazy { init_stamps() }

  public val stamps_obtained: StringResource by lazy { init_stamps_obtained() }

  public val taken_challenges: StringResource by lazy { init_taken_challenges() }

  public val warning: StringResource by lazy { init_warning() }

  /**
   * The object holds no state beyond these independent lazy values, so callers may read the
   * properties in any order.
   */
  public val your_stats: StringResource by lazy { init_your_stats() }
}
