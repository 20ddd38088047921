package pl.norririo.galmelia.vectorTiles;

public final class R {
    private R() {
    }

    public static final class menu {
        public static int menu_tiles_map = 2131689475;
        public static int menu_welcome_screen = 2131689476;

        private menu() {
        }
    }

    public static final class id {
        public static int area_img = 2131361996;
        public static int area_name = 2131361997;
        public static int area_size = 2131361998;
        public static int arrow = 2131361999;
        public static int arrow_bg = 2131362000;
        public static int bottom_guideline = 2131362061;
        public static int bottom_image = 2131362062;
        public static int bottom_margin = 2131362063;
        public static int cancel_osm_area_button = 2131362120;
        public static int card_view_layout = 2131362126;
        public static int card_view_root = 2131362127;
        public static int close_help_screen = 2131362171;
        public static int close_pro_screen = 2131362174;
        public static int close_sign_in_screen = 2131362175;
        public static int cumulative_map_root = 2131362253;
        public static int download_map_area_button = 2131362328;
        public static int downloaded_areas = 2131362333;
        public static int downloaded_state = 2131362335;
        public static int downloading_progress_view = 2131362336;
        public static int error_layout_bottom_guideline = 2131362446;
        public static int error_layout_bottom_image = 2131362447;
        public static int error_layout_close = 2131362448;
        public static int error_layout_logo = 2131362449;
        public static int error_layout_text = 2131362450;
        public static int error_layout_text2 = 2131362451;
        public static int error_layout_try_again = 2131362452;
        public static int error_text = 2131362455;
        public static int help_icon = 2131362573;
        public static int image1 = 2131362615;
        public static int image2 = 2131362616;
        public static int layout_help_screen = 2131362708;
        public static int mapboxMapView = 2131362847;
        public static int menu_help = 2131362887;
        public static int menu_list = 2131362890;
        public static int offline_maps_welcome_bottom_bar = 2131363122;
        public static int offline_maps_welcome_drawer = 2131363123;
        public static int offline_maps_welcome_header = 2131363124;
        public static int osm_area_list = 2131363151;
        public static int osm_data_download_state_progress_bar = 2131363152;
        public static int osm_data_error_layout = 2131363153;
        public static int osm_data_pro_layout = 2131363154;
        public static int osm_data_remove_map_layout = 2131363155;
        public static int osm_data_sign_in_layout = 2131363156;
        public static int osm_map_bottom_sheet = 2131363157;
        public static int pro_bottom_guideline = 2131363246;
        public static int pro_my_points_join_button = 2131363249;
        public static int pro_my_points_sign_in_text = 2131363250;
        public static int pro_my_points_sign_in_text2 = 2131363251;
        public static int pro_my_points_galmelia_logo = 2131363252;
        public static int progress_text = 2131363258;
        public static int progress_view = 2131363259;
        public static int remove_map_area_button = 2131363305;
        public static int remove_map_bottom_image = 2131363306;
        public static int remove_map_close = 2131363307;
        public static int remove_map_delete_icon = 2131363308;
        public static int remove_map_no_button = 2131363309;
        public static int remove_map_text = 2131363310;
        public static int remove_map_yes_button = 2131363311;
        public static int scale_bar = 2131363413;
        public static int show_area_button = 2131363501;
        public static int show_map_button = 2131363508;
        public static int sign_in_my_points_sign_in_button = 2131363526;
        public static int sign_in_my_points_sign_in_text = 2131363527;
        public static int sign_in_my_points_galmelia_logo = 2131363528;
        public static int state_text = 2131363586;
        public static int tile_button_pro = 2131363679;
        public static int top_panel = 2131363722;
        public static int tourist_maps_card = 2131363730;
        public static int tourist_maps_help_info = 2131363731;
        public static int tourist_maps_help_text = 2131363732;
        public static int tourist_maps_text = 2131363733;
        public static int galmelia_logo = 2131363751;
        public static int galmelia_pro_badge = 2131363755;
        public static int user_map_location_button = 2131363826;
        public static int user_map_preview_detail_container = 2131363828;
        public static int vector_tiles_bottom_bar = 2131363859;
        public static int vector_tiles_card = 2131363860;
        public static int vector_tiles_coordinator_root = 2131363861;
        public static int vector_tiles_help_info = 2131363862;
        public static int vector_tiles_help_text = 2131363863;
        public static int vector_tiles_map_drawer = 2131363865;
        public static int vector_tiles_map_root = 2131363866;
        public static int vector_tiles_text = 2131363867;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_offline_map_welcome_screen = 2131558450;
        public static int activity_vector_tiles_map = 2131558468;
        public static int dialog_vector_tiles_remove_map = 2131558540;
        public static int fragment_map_info = 2131558562;
        public static int layout_error_occured_vector_tiles = 2131558637;
        public static int layout_pro_vector_tiles = 2131558670;
        public static int layout_sign_in_vector_tiles = 2131558685;
        public static int layout_welcome_screen_help = 2131558697;
        public static int region_area_country = 2131558781;
        public static int region_area_province = 2131558782;

        private layout() {
        }
    }
}
