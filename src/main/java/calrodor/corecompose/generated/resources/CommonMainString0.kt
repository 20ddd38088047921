/*
 * Holds one StringResource per string as a lazy property of an internal object. The matching init
 * function creates each one when it is first read, and that instance is reused afterwards.
 */
package calrodor.corecompose.generated.resources

import org.jetbrains.compose.resources.StringResource

internal object CommonMainString0 {
  /**
   * By default, lazy synchronizes the first initialization, so concurrent first reads still call
   * the init function only once for each property.
   */
  val close: StringResource by lazy {
      init_close()
    }

  val gained: StringResource by lazy {
      init_gained()
    }

  val im_waiting_for_a_location: StringResource by lazy {
      init_im_waiting_for_a_location()
    }

  val map: StringResource by lazy {
      init_map()
    }

  val msg_check_in: StringResource by lazy {
      init_msg_check_in()
    }

  val msg_data_load_failed: StringResource by lazy {
      init_msg_data_load_failed()
    }

  val msg_stamps: StringResource by lazy {
      init_msg_stamps()
    }

  val msg_stamps_intro_desc: StringResource by lazy {
      init_msg_stamps_intro_desc()
    }

  val msg_you_are_too_far_from_place: StringResource by lazy {
      init_msg_you_are_too_far_from_place()
    }

  val place_for_the_stamp: StringResource by lazy {
      init_place_for_the_stamp()
    }

  val refresh: StringResource by lazy {
      init_refresh()
    }

  val remain: StringResource by lazy {
      init_remain()
    }
}
