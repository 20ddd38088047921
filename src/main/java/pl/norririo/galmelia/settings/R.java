package pl.norririo.galmelia.settings;

public final class R {
  private R() {}

  public static final class id {
    public static int app_version=2131361993;
    public static int auto_pause_fragment=2131362032;
    public static int brightness_slide=2131362075;
    public static int change_location_marker=2131362149;
    public static int color_picker_view=2131362194;
    public static int commit_button=2131362212;
    public static int flag_de=2131362496;
    public static int flag_de_selected=2131362497;
    public static int flag_en=2131362498;
    public static int flag_en_selected=2131362499;
    public static int flag_pl=2131362500;
    public static int flag_pl_selected=2131362501;
    public static int flag_ua=2131362502;
    public static int flag_ua_selected=2131362503;
    public static int imageView2=2131362618;
    public static int keep_screen_fragment=2131362680;
    public static int licenses_web_view=2131362734;
    public static int location_circle=2131362765;
    public static int location_color_fragment=2131362766;
    public static int location_marker=2131362768;
    public static int map_add_place_buttons_switch=2131362789;
    public static int map_recording_add_place_buttons_fragment=2131362814;
    public static int map_zoom_buttons_fragment=2131362845;
    public static int map_zoom_buttons_switch=2131362846;
    public static int mapbox_map=2131362848;
    public static int marker_bg=2131362856;
    public static int open_source_licences=2131363145;
    public static int open_source_licences_arrow=2131363146;
    public static int save_photo_fragment=2131363402;
    public static int save_photo_switch=2131363403;
    public static int screen_on_root=2131363415;
    public static int screen_on_switch=2131363416;
    public static int set_default=2131363475;
    public static int settings_bottom_bar=2131363480;
    public static int settings_drawer=2131363481;
    public static int settings_root=2131363482;
    public static int settings_root_linear=2131363483;
    public static int settings_scroll_view=2131363484;
    public static int settings_status_bar_background=2131363485;
    public static int show_bg_restrictions=2131363502;
    public static int show_new_tiles_fragment=2131363511;
    public static int textView2=2131363647;
    public static int theme_dark=2131363663;
    public static int theme_dark_text=2131363664;
    public static int theme_default=2131363665;
    public static int theme_default_text=2131363666;
    public static int theme_fragment=2131363667;
    public static int theme_light=2131363668;
    public static int theme_light_text=2131363669;
    public static int tiles_pick_root=2131363704;
    public static int user_location_text=2131363820;
    public static int zoom_in_button=2131363965;
    public static int zoom_in_fragment=2131363966;
    public static int zoom_in_switch=2131363967;
    public static int zoom_out_button=2131363968;

    private id() {}
  }

  public static final class layout {
    public static int activity_open_source_licenses=2131558451;
    public static int activity_settings=2131558456;
    public static int dialog_color_picker=2131558511;
    public static int layout_app_theme=2131558608;
    public static int layout_keep_screen_on=2131558641;
    public static int layout_location_color=2131558643;
    public static int layout_map_recording_add_place_buttons=2131558644;
    public static int layout_map_zoom_buttons=2131558645;
    public static int layout_save_photo_copy=2131558678;
    public static int layout_show_new_tiles_info=2131558682;
    public static int layout_zoom_in_follow_location=2131558699;

    private layout() {}
  }
}
