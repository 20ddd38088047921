package pl.norririo.galmelia.search;

public final class R {
  private R() {
  }

  public static final class id {
    public static int category_all = 2131362129;

    public static int category_bike = 2131362130;

    public static int category_chips = 2131362131;

    public static int category_chips_layout = 2131362132;

    public static int category_foot = 2131362133;

    public static int category_moto = 2131362135;

    public static int category_water = 2131362137;

    public static int category_winter = 2131362138;

    public static int click_mask = 2131362164;

    public static int empty_phrase = 2131362428;

    public static int empty_text = 2131362432;

    public static int find_nearby = 2131362474;

    public static int history_icon = 2131362580;

    public static int location_info = 2131362767;

    public static int looking_for_routes = 2131362777;

    public static int margin_view = 2131362853;

    public static int more_filters = 2131362919;

    public static int new_notification_dot = 2131363030;

    public static int no_results_icon = 2131363056;

    public static int phraze_too_short = 2131363194;

    public static int plan_a_route = 2131363200;

    public static int pro_badge = 2131363245;

    public static int row_cache_name = 2131363380;

    public static int row_hint_icon = 2131363381;

    public static int row_hint_name = 2131363382;

    public static int row_hint_subtitle = 2131363383;

    public static int search_cache_header = 2131363429;

    public static int search_cache_list = 2131363430;

    public static int search_field_input_field = 2131363433;

    public static int search_field_input_layout = 2131363434;

    public static int search_field_left_icon = 2131363435;

    public static int search_field_progress_bar = 2131363436;

    public static int search_fragment_root = 2131363438;

    public static int search_hint_list_error_image = 2131363440;

    public static int search_hint_list_error_text = 2131363441;

    public static int search_hint_list_list = 2131363442;

    public static int search_hint_list_progress = 2131363443;

    public static int search_view_chip_group = 2131363451;

    public static int search_view_field = 2131363452;

    public static int search_view_filter_menu = 2131363453;

    public static int text_or = 2131363654;

    public static int user_avatar = 2131363812;

    public static int welcome_logo = 2131363939;

    public static int welcome_search = 2131363940;

    private id() {
    }
  }

  public static final class layout {
    public static int chip_view = 2131558475;

    public static int fragment_hint_list = 2131558556;

    public static int row_cache = 2131558791;

    public static int row_hint = 2131558795;

    public static int search_field = 2131558818;

    public static int search_view = 2131558819;

    private layout() {
    }
  }
}
