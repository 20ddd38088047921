package pl.norririo.galmelia.recordTrack;

public final class R {

    private R() { }

    public static final class anim {
        private anim() {
        }

        public static int blink_anim = 2130771980;
    }

    public static final class id {
        private id() {
        }

        public static int accommodation = 2131361847;
        public static int activities_title = 2131361907;
        public static int activity_list = 2131361911;
        public static int activity_save_track_root = 2131361915;
        public static int activity_save_track_scroll = 2131361916;
        public static int add_my_point_detail_scroll = 2131361937;
        public static int add_permission_in_settings = 2131361941;
        public static int add_poi_bottom_bar = 2131361943;
        public static int add_poi_coordinator = 2131361944;
        public static int add_poi_drawer = 2131361945;
        public static int add_poi_save_waypoint = 2131361946;
        public static int add_waypoint_gallery = 2131361958;
        public static int add_waypoint_photo = 2131361959;
        public static int altitude_layout = 2131361981;
        public static int altitude_value = 2131361983;
        public static int ascent = 2131362006;
        public static int ascent_value = 2131362007;
        public static int attraction = 2131362014;
        public static int auto_pause_fragment = 2131362032;
        public static int auto_pause_img = 2131362033;
        public static int auto_pause_info = 2131362034;
        public static int auto_pause_layout = 2131362035;
        public static int auto_pause_switch = 2131362036;
        public static int auto_pause_text = 2131362037;
        public static int auto_pause_time = 2131362038;
        public static int auto_pause_time_text = 2131362039;
        public static int avg_speed = 2131362041;
        public static int avg_speed_value = 2131362042;
        public static int back_to_recording = 2131362043;
        public static int choose_from_gallery_text = 2131362158;
        public static int click_area_close_icon = 2131362163;
        public static int close_button = 2131362168;
        public static int compose_view = 2131362215;
        public static int content_left_guideline = 2131362231;
        public static int content_right_guideline = 2131362232;
        public static int current_location = 2131362256;
        public static int current_speed = 2131362257;
        public static int current_time = 2131362258;
        public static int denivelation = 2131362279;
        public static int denivelation_value = 2131362280;
        public static int descent = 2131362283;
        public static int descent_value = 2131362284;
        public static int distance_img = 2131362312;
        public static int edit_poi_bottom_bar = 2131362356;
        public static int edit_poi_coordinator = 2131362357;
        public static int edit_poi_detail_scroll = 2131362358;
        public static int edit_poi_drawer = 2131362359;
        public static int edit_poi_save_waypoint = 2131362360;
        public static int empty_poi_list = 2131362429;
        public static int end_guideline = 2131362436;
        public static int gastronomy = 2131362536;
        public static int go_recording = 2131362544;
        public static int go_to_settings_button = 2131362545;
        public static int guideline = 2131362555;
        public static int header_1_text = 2131362566;
        public static int header_2_text = 2131362567;
        public static int height_chart = 2131362571;
        public static int highest_point = 2131362578;
        public static int highest_point_value = 2131362579;
        public static int horizontal_guideline = 2131362599;
        public static int info_text = 2131362631;
        public static int info_text2 = 2131362632;
        public static int layout_current_altitude = 2131362697;
        public static int layout_poi_list = 2131362711;
        public static int layout_recoring_speed = 2131362714;
        public static int layout_scroll_view = 2131362717;
        public static int layout_terrain_info = 2131362721;
        public static int layout_your_position = 2131362722;
        public static int list_layout = 2131362761;
        public static int max_speed = 2131362882;
        public static int max_speed_value = 2131362883;
        public static int menu_remove_poi = 2131362897;
        public static int minute_text = 2131362908;
        public static int nature = 2131362978;
        public static int no = 2131363041;
        public static int no_category_selected = 2131363045;
        public static int other = 2131363158;
        public static int place_description = 2131363196;
        public static int place_description_layout = 2131363197;
        public static int place_name = 2131363198;
        public static int place_name_layout = 2131363199;
        public static int poi_img = 2131363205;
        public static int poi_list = 2131363206;
        public static int poi_photo = 2131363208;
        public static int poi_text = 2131363209;
        public static int poi_title = 2131363210;
        public static int position_img = 2131363225;
        public static int position_layout = 2131363226;
        public static int position_text = 2131363228;
        public static int position_value = 2131363229;
        public static int publi_track_text = 2131363262;
        public static int public_track = 2131363263;
        public static int recent_activities_title = 2131363277;
        public static int recent_activity1 = 2131363278;
        public static int recent_activity2 = 2131363279;
        public static int recent_activity3 = 2131363280;
        public static int record_track_anyway = 2131363283;
        public static int record_trip_root = 2131363284;
        public static int recording_bottom_sheet = 2131363287;
        public static int recording_button = 2131363288;
        public static int recording_sheet_content = 2131363293;
        public static int recording_speed_img = 2131363294;
        public static int recording_speed_text = 2131363295;
        public static int recording_time_img = 2131363296;
        public static int recording_time_value = 2131363297;
        public static int remove_button = 2131363302;
        public static int remove_button_2 = 2131363303;
        public static int remove_photo = 2131363312;
        public static int save_button = 2131363399;
        public static int select_activity = 2131363460;
        public static int send_track_progress = 2131363470;
        public static int share_position = 2131363487;
        public static int sign_in_no = 2131363529;
        public static int sign_in_yes = 2131363533;
        public static int speed_chart = 2131363552;
        public static int speed_img = 2131363553;
        public static int speed_layout = 2131363554;
        public static int speed_value = 2131363555;
        public static int start_guideline = 2131363579;
        public static int stats_scroll_view = 2131363590;
        public static int stop_button = 2131363593;
        public static int take_a_photo_text = 2131363624;
        public static int terrain_img = 2131363628;
        public static int terrain_layout = 2131363629;
        public static int terrain_text = 2131363630;
        public static int time_img = 2131363706;
        public static int title_text = 2131363710;
        public static int top_image = 2131363718;
        public static int total_time_text = 2131363725;
        public static int total_time_value = 2131363726;
        public static int track_description = 2131363734;
        public static int track_description_layout = 2131363735;
        public static int track_name = 2131363736;
        public static int track_name_layout = 2131363737;
        public static int track_too_short = 2131363738;
        public static int track_too_short_layout = 2131363739;
        public static int trip_distance_value = 2131363768;
        public static int trip_recording_drag = 2131363772;
        public static int type_group = 2131363796;
        public static int useful = 2131363809;
        public static int warning = 2131363906;
        public static int warning_in_settings = 2131363907;
        public static int warning_instruction = 2131363908;
        public static int warning_text = 2131363909;
        public static int warning_text_2 = 2131363910;
        public static int warning_text_3 = 2131363911;
        public static int warning_text_4 = 2131363912;
        public static int x_axis = 2131363959;
        public static int y_axis = 2131363962;
        public static int yes = 2131363963;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_add_poi = 2131558429;
        public static int activity_background_restriction_warning = 2131558431;
        public static int activity_edit_poi = 2131558435;
        public static int activity_save_track = 2131558453;
        public static int activity_statistics = 2131558462;
        public static int activity_type_list = 2131558465;
        public static int cloud_poi = 2131558479;
        public static int dialog_call_sign_in = 2131558510;
        public static int dialog_exit_poi = 2131558516;
        public static int dialog_power_save_mode = 2131558522;
        public static int dialog_remove_poi = 2131558527;
        public static int dialog_remove_track = 2131558531;
        public static int fragment_recording = 2131558580;
        public static int layout_auto_pause = 2131558609;
        public static int layout_current_altitude = 2131558618;
        public static int layout_current_distance = 2131558619;
        public static int layout_current_speed = 2131558620;
        public static int layout_current_time = 2131558621;
        public static int layout_poi_list = 2131558667;
        public static int layout_recoring_speed = 2131558672;
        public static int layout_recoring_time = 2131558673;
        public static int layout_terrain_info = 2131558688;
        public static int layout_track_too_short = 2131558690;
        public static int layout_your_position = 2131558698;
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_poi_detail = 2131689474;
    }
}
