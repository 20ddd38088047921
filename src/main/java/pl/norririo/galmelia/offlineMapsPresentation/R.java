package pl.norririo.galmelia.offlineMapsPresentation;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int bottomPaddingForMapSettings = 2131165267;
        public static int bottomPaddingForToolbar = 2131165268;

        private dimen() {
        }
    }

    public static final class id {
        public static int action_mapSettingsFragment_to_mapToPickListFragment = 2131361885;
        public static int active_map_legend_button = 2131361898;
        public static int active_map_pick_action_button = 2131361899;
        public static int active_map_pick_cover_image = 2131361900;
        public static int active_map_pick_error = 2131361901;
        public static int active_map_pick_nav = 2131361902;
        public static int active_map_pick_offline_map_name = 2131361903;
        public static int active_map_pick_publisher_logo = 2131361904;
        public static int active_map_pick_root = 2131361905;
        public static int active_map_progress = 2131361906;
        public static int activity_offline_map_detail_map_info_root = 2131361914;
        public static int attachment_filter_poi_header = 2131362009;
        public static int attachment_filter_poi_layout = 2131362010;
        public static int attachment_filter_root = 2131362011;
        public static int attachment_filter_route_header = 2131362012;
        public static int attachment_filter_route_layout = 2131362013;
        public static int cloud_map_route_icon = 2131362179;
        public static int cloud_map_route_name = 2131362180;
        public static int cloud_trip_root = 2131362187;
        public static int content_left_guideline = 2131362231;
        public static int content_right_guideline = 2131362232;
        public static int cumulative_map_root = 2131362253;
        public static int divider = 2131362314;
        public static int divider1 = 2131362315;
        public static int divider2 = 2131362316;
        public static int divider_1 = 2131362317;
        public static int divider_2 = 2131362318;
        public static int divider_3 = 2131362319;
        public static int divider_4 = 2131362320;
        public static int download_tiles_arrow = 2131362330;
        public static int download_tiles_img = 2131362331;
        public static int download_tiles_text = 2131362332;
        public static int drawer = 2131362346;
        public static int empty_icon = 2131362419;
        public static int empty_info = 2131362420;
        public static int empty_title = 2131362433;
        public static int fragment_container = 2131362521;
        public static int fragment_dialog_voucher_user_logged = 2131362523;
        public static int fragment_dialog_voucher_user_not_logged = 2131362524;
        public static int fragment_label = 2131362525;
        public static int fragment_map_preview_list_error = 2131362526;
        public static int home_more_map_text = 2131362584;
        public static int imageView = 2131362617;
        public static int imageView2 = 2131362618;
        public static int imageView3 = 2131362619;
        public static int intro_trips_for_you_label2 = 2131362664;
        public static int layout_empty = 2131362699;
        public static int layout_empty_root = 2131362700;
        public static int layout_empty_see_more = 2131362701;
        public static int legend_label = 2131362729;
        public static int mapSettingsFragment = 2131362785;
        public static int mapToPickListFragment = 2131362786;
        public static int map_3d_img = 2131362788;
        public static int map_download_state_cancel_button = 2131362792;
        public static int map_download_state_download_icon = 2131362793;
        public static int map_download_state_message_text = 2131362794;
        public static int map_download_state_progress_bar = 2131362795;
        public static int map_download_state_progress_text = 2131362796;
        public static int map_preview_close_button = 2131362810;
        public static int map_preview_detail_pager = 2131362811;
        public static int map_preview_detail_root = 2131362812;
        public static int map_preview_indicator_layout = 2131362813;
        public static int map_row_country = 2131362815;
        public static int map_row_cover_photo = 2131362816;
        public static int map_row_description = 2131362817;
        public static int map_row_downloaded_icon = 2131362818;
        public static int map_row_price = 2131362819;
        public static int map_row_subtitle = 2131362820;
        public static int map_settings_active_map_fragment = 2131362822;
        public static int map_settings_constraint_root = 2131362823;
        public static int map_settings_maps_preview_fragment = 2131362824;
        public static int map_settings_root = 2131362825;
        public static int map_settings_scroll_view = 2131362826;
        public static int map_state_detail_progress_root = 2131362827;
        public static int map_state_detail_root = 2131362828;
        public static int map_state_full_width_button = 2131362829;
        public static int map_state_left_button = 2131362830;
        public static int map_state_right_button = 2131362831;
        public static int map_to_pick_action_button = 2131362832;
        public static int map_to_pick_bought_chip = 2131362833;
        public static int map_to_pick_downloaded_chip = 2131362834;
        public static int map_to_pick_free_chip = 2131362835;
        public static int map_to_pick_list = 2131362836;
        public static int map_to_pick_progress = 2131362837;
        public static int map_to_pick_root = 2131362838;
        public static int map_to_pick_secondary_action_button = 2131362839;
        public static int map_to_pick_select_button = 2131362840;
        public static int map_to_pick_top_filter = 2131362841;
        public static int mapboxMapView = 2131362847;
        public static int mapbox_tiles = 2131362849;
        public static int more_button = 2131362916;
        public static int more_button_icon = 2131362917;
        public static int more_button_text = 2131362918;
        public static int navigation_panel_background = 2131363016;
        public static int no = 2131363041;
        public static int no_internet_info = 2131363049;
        public static int no_space_img = 2131363057;
        public static int no_space_info = 2131363058;
        public static int offline_map_detail_bottom_galmelia_view = 2131363089;
        public static int offline_map_detail_country = 2131363090;
        public static int offline_map_detail_description = 2131363091;
        public static int offline_map_detail_guideline = 2131363092;
        public static int offline_map_detail_layers = 2131363093;
        public static int offline_map_detail_legend = 2131363094;
        public static int offline_map_detail_map_cover = 2131363095;
        public static int offline_map_detail_map_downloaded_icon = 2131363096;
        public static int offline_map_detail_map_fragment = 2131363097;
        public static int offline_map_detail_map_size = 2131363098;
        public static int offline_map_detail_map_view = 2131363099;
        public static int offline_map_detail_price = 2131363100;
        public static int offline_map_detail_progress = 2131363101;
        public static int offline_map_detail_publisher_logo = 2131363102;
        public static int offline_map_detail_root = 2131363103;
        public static int offline_map_detail_scale = 2131363104;
        public static int offline_map_detail_scroll_view = 2131363105;
        public static int offline_map_detail_subtitle = 2131363106;
        public static int offline_map_detail_success_group = 2131363107;
        public static int offline_map_detail_title = 2131363108;
        public static int offline_map_list = 2131363109;
        public static int offline_map_list_bottom_bar = 2131363110;
        public static int offline_map_list_bought_chip = 2131363111;
        public static int offline_map_list_downloaded_chip = 2131363112;
        public static int offline_map_list_free_chip = 2131363113;
        public static int offline_map_list_map_button = 2131363114;
        public static int offline_map_list_progress = 2131363115;
        public static int offline_map_list_root = 2131363116;
        public static int offline_map_list_top_filter = 2131363117;
        public static int offline_map_preview_list = 2131363118;
        public static int offline_map_preview_list_progress = 2131363119;
        public static int offline_map_preview_root = 2131363120;
        public static int offline_maps_see_more_maps = 2131363121;
        public static int scale_bar = 2131363413;
        public static int show_3d_layer = 2131363496;
        public static int show_3d_layer_divider = 2131363497;
        public static int show_3d_layer_mask = 2131363498;
        public static int show_3d_layer_pro = 2131363499;
        public static int show_3d_layer_switch = 2131363500;
        public static int textView = 2131363646;
        public static int textView2 = 2131363647;
        public static int textView3 = 2131363648;
        public static int tile_mapbox_hybrid = 2131363681;
        public static int tile_mapbox_hybrid_text = 2131363682;
        public static int tile_mapbox_satellite = 2131363683;
        public static int tile_mapbox_satellite_text = 2131363684;
        public static int tile_mapbox_standard = 2131363685;
        public static int tile_mapbox_standard_text = 2131363686;
        public static int tile_mapbox_terrain = 2131363687;
        public static int tile_mapbox_terrain_text = 2131363688;
        public static int tile_pick_active_map_divider = 2131363689;
        public static int tile_pick_active_map_switch = 2131363690;
        public static int tile_pick_base_tile_fragment = 2131363691;
        public static int tile_pick_error = 2131363692;
        public static int tile_pick_message_text = 2131363693;
        public static int tile_pick_progress = 2131363694;
        public static int tile_galmelia_dark = 2131363696;
        public static int tile_galmelia_dark_text = 2131363697;
        public static int tile_galmelia_routes = 2131363698;
        public static int tile_galmelia_routes_text = 2131363699;
        public static int tile_galmelia_standard = 2131363700;
        public static int tile_galmelia_standard_text = 2131363701;
        public static int tile_galmelia_winter = 2131363702;
        public static int tile_galmelia_winter_text = 2131363703;
        public static int tiles_pick_root = 2131363704;
        public static int title_text = 2131363710;
        public static int toolbar2 = 2131363712;
        public static int top_app_bar = 2131363715;
        public static int galmelia_tiles = 2131363763;
        public static int user_map_location_button = 2131363826;
        public static int user_map_preview_detail_container = 2131363828;
        public static int voucher_code_divider = 2131363892;
        public static int voucher_code_layout = 2131363893;
        public static int voucher_code_value = 2131363894;
        public static int voucher_confirm_button = 2131363895;
        public static int voucher_description = 2131363896;
        public static int voucher_go_to_login = 2131363897;
        public static int voucher_login_description = 2131363898;
        public static int voucher_map_name = 2131363899;
        public static int voucher_result_text = 2131363900;
        public static int voucher_title = 2131363901;
        public static int voucher_title_divider = 2131363902;
        public static int voucher_user_logged_root = 2131363903;
        public static int voucher_user_not_logged_root = 2131363904;
        public static int yes = 2131363963;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_cumulative_offline_maps = 2131558433;
        public static int activity_map_list = 2131558444;
        public static int activity_offline_map_detail = 2131558448;
        public static int activity_offline_map_detail_map_info = 2131558449;
        public static int activity_tourist_map_detail = 2131558463;
        public static int cloud_map_route = 2131558477;
        public static int dialog_remove_map = 2131558523;
        public static int fragment_active_map_pick = 2131558543;
        public static int fragment_dialog_voucher = 2131558549;
        public static int fragment_dialog_voucher_user_logged = 2131558550;
        public static int fragment_dialog_voucher_user_not_logged = 2131558551;
        public static int fragment_map_attachment_filter = 2131558561;
        public static int fragment_map_preview_detail = 2131558563;
        public static int fragment_map_preview_list = 2131558564;
        public static int fragment_map_settings = 2131558565;
        public static int fragment_map_state_detail = 2131558566;
        public static int fragment_map_state_detail_download_progress = 2131558567;
        public static int fragment_map_to_pick_list = 2131558568;
        public static int fragment_tile_pick = 2131558590;
        public static int layout_empty = 2131558629;
        public static int layout_empty_see_more = 2131558630;
        public static int page_map_preview_detail = 2131558775;
        public static int row_map_to_pick_list = 2131558799;
        public static int row_offline_map_list = 2131558804;
        public static int row_offline_map_preview_list = 2131558805;

        private layout() {
        }
    }

    public static final class navigation {
        public static int active_map_pick_nav = 2131820544;

        private navigation() {
        }
    }

    public static final class style {
        public static int LeftRoundButtonShape = 2132082996;
        public static int RightRoundButtonShape = 2132083051;

        private style() {
        }
    }
}
