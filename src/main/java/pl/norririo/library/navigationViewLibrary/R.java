package pl.norririo.library.navigationViewLibrary;

public final class R {
    private R() {
    }

    public static final class color {
        public static int info_display_background = 2131099818;
        public static int secondary_text = 2131100515;
        public static int track_color = 2131100533;
        public static int track_gray = 2131100534;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_height = 2131165272;
        public static int button_margin = 2131165273;
        public static int button_radius = 2131165274;
        public static int padding_end = 2131166029;
        public static int padding_start = 2131166030;
        public static int text_size = 2131166043;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_marker = 2131230931;
        public static int arrow_right_alt = 2131230933;
        public static int background_rounded_bottom = 2131230937;
        public static int background_rounded_top = 2131230938;
        public static int button_background = 2131230951;
        public static int circle = 2131230963;
        public static int circle_button_background = 2131230965;
        public static int click_arrow = 2131230968;
        public static int copy_trace = 2131231017;
        public static int default_dot = 2131231019;
        public static int divider = 2131231026;
        public static int flag_end = 2131231046;
        public static int flag_start = 2131231048;
        public static int frame_for_instructions = 2131231051;
        public static int hand_icon = 2131231060;
        public static int ic_action_close = 2131231061;
        public static int ic_arrow_distance = 2131231066;
        public static int ic_arrow_left = 2131231068;
        public static int ic_arrow_right = 2131231069;
        public static int ic_change_direction = 2131231090;
        public static int ic_close = 2131231100;
        public static int ic_close_stroke_3 = 2131231101;
        public static int ic_command_category_crossroads = 2131231104;
        public static int ic_command_category_finish = 2131231105;
        public static int ic_command_category_place = 2131231106;
        public static int ic_current_speed = 2131231109;
        public static int ic_directions_bike = 2131231114;
        public static int ic_directions_car = 2131231115;
        public static int ic_directions_walk = 2131231116;
        public static int ic_duration = 2131231126;
        public static int ic_elevation_down = 2131231131;
        public static int ic_elevation_up = 2131231133;
        public static int ic_finished_notification = 2131231144;
        public static int ic_focus = 2131231145;
        public static int ic_hide = 2131231151;
        public static int ic_keep_left = 2131231159;
        public static int ic_keep_left_notification = 2131231160;
        public static int ic_keep_right = 2131231161;
        public static int ic_keep_right_notification = 2131231162;
        public static int ic_location_disabled = 2131231172;
        public static int ic_map_center = 2131231179;
        public static int ic_map_distance = 2131231180;
        public static int ic_navi_direction = 2131231199;
        public static int ic_navi_direction_notification = 2131231200;
        public static int ic_navi_gps_warning = 2131231201;
        public static int ic_navi_stop = 2131231202;
        public static int ic_navi_stop_notification = 2131231203;
        public static int ic_navi_warning = 2131231204;
        public static int ic_navigate = 2131231205;
        public static int ic_navigation_direction = 2131231212;
        public static int ic_recenter_camera = 2131231233;
        public static int ic_round_about = 2131231242;
        public static int ic_round_about_notification = 2131231243;
        public static int ic_show = 2131231259;
        public static int ic_sound_off = 2131231265;
        public static int ic_sound_on = 2131231266;
        public static int ic_turn_left = 2131231279;
        public static int ic_turn_left_notification = 2131231280;
        public static int ic_turn_right = 2131231281;
        public static int ic_turn_right_notification = 2131231282;
        public static int ic_turn_sharp_left = 2131231283;
        public static int ic_turn_sharp_left_notification = 2131231284;
        public static int ic_turn_sharp_right = 2131231285;
        public static int ic_turn_sharp_right_notification = 2131231286;
        public static int ic_turn_slight_left = 2131231287;
        public static int ic_turn_slight_left_notification = 2131231288;
        public static int ic_turn_slight_right = 2131231289;
        public static int ic_turn_slight_right_notification = 2131231290;
        public static int ic_volume_off = 2131231297;
        public static int ic_volume_on = 2131231298;
        public static int ic_warning = 2131231300;
        public static int ic_warning_notification = 2131231301;
        public static int ic_zoom_out = 2131231306;
        public static int marker_attraction_position = 2131231360;
        public static int marker_finish = 2131231364;
        public static int marker_keep_left = 2131231365;
        public static int marker_keep_right = 2131231366;
        public static int marker_navi_stop = 2131231367;
        public static int marker_route_direction = 2131231368;
        public static int marker_start = 2131231370;
        public static int marker_stop = 2131231371;
        public static int marker_turn_left = 2131231372;
        public static int marker_turn_right = 2131231373;
        public static int marker_turn_sharp_left = 2131231374;
        public static int marker_turn_sharp_right = 2131231375;
        public static int marker_turn_slight_left = 2131231376;
        public static int marker_turn_slight_right = 2131231377;
        public static int marker_user_position = 2131231378;
        public static int navigation_icon = 2131231436;
        public static int rounded_progress_bar = 2131231468;
        public static int selected_dot = 2131231472;
        public static int tab_selector = 2131231481;
        public static int test_marker = 2131231483;
        public static int test_marker_selected = 2131231484;
        public static int turn_left_light_marker = 2131231502;
        public static int turn_left_marker = 2131231503;
        public static int turn_left_sharp_marker = 2131231504;
        public static int turn_right_light_marker = 2131231505;
        public static int turn_right_marker = 2131231506;
        public static int turn_right_sharp_marker = 2131231507;
        public static int white_to_primary_gradient = 2131231514;

        private drawable() {
        }
    }

    public static final class font {
        public static int font_bold = 2131296261;
        public static int font_light = 2131296262;
        public static int font_medium = 2131296263;
        public static int font_regular = 2131296264;
        public static int font_semi_bold = 2131296265;

        private font() {
        }
    }

    public static final class id {
        public static int arrow_right = 2131362003;
        public static int attraction_View = 2131362015;
        public static int attraction_icon = 2131362016;
        public static int attraction_image = 2131362017;
        public static int attraction_image_container = 2131362018;
        public static int attraction_info_distance = 2131362019;
        public static int attraction_pager = 2131362020;
        public static int attraction_pager_item = 2131362021;
        public static int attraction_popup = 2131362022;
        public static int attraction_popup_image = 2131362023;
        public static int attraction_progress_bar = 2131362024;
        public static int attractions_button = 2131362025;
        public static int attributes_layout = 2131362026;
        public static int background = 2131362044;
        public static int barrier = 2131362048;
        public static int bottom_margin = 2131362063;
        public static int bottom_panel_root = 2131362065;
        public static int bottom_status_bar = 2131362068;
        public static int btn_close = 2131362081;
        public static int btn_reverse = 2131362082;
        public static int btn_route = 2131362083;
        public static int center_camera = 2131362142;
        public static int close_dialog = 2131362170;
        public static int closest_point = 2131362177;
        public static int constraint_root = 2131362225;
        public static int diagram_button = 2131362292;
        public static int distance_text = 2131362313;
        public static int duration_text = 2131362349;
        public static int elevation_chart_view = 2131362398;
        public static int elevation_down_text = 2131362399;
        public static int elevation_up_text = 2131362412;
        public static int empty_list_text = 2131362423;
        public static int hand_icon = 2131362564;
        public static int header_text = 2131362568;
        public static int info_arrive_time = 2131362628;
        public static int info_distance = 2131362630;
        public static int info_text = 2131362631;
        public static int info_text_separator = 2131362633;
        public static int info_time = 2131362634;
        public static int item_attraction_popup_text = 2131362672;
        public static int item_attraction_text = 2131362673;
        public static int letter_circle = 2131362731;
        public static int letter_info = 2131362733;
        public static int location_button = 2131362764;
        public static int map_view = 2131362844;
        public static int marker_a = 2131362854;
        public static int marker_b = 2131362855;
        public static int message_text = 2131362904;
        public static int navigate_with = 2131363000;
        public static int navigation_finished_image_current = 2131363012;
        public static int navigation_finished_info = 2131363013;
        public static int navigation_finished_text = 2131363014;
        public static int navigation_top_panel = 2131363023;
        public static int next_attraction = 2131363040;
        public static int no = 2131363041;
        public static int no_location_image_current = 2131363050;
        public static int no_location_info = 2131363051;
        public static int no_location_text = 2131363052;
        public static int no_permission_info = 2131363054;
        public static int out_of_route_image_current = 2131363159;
        public static int out_of_route_info = 2131363160;
        public static int out_of_route_info_distance = 2131363161;
        public static int out_of_route_item_image_ahead = 2131363162;
        public static int out_of_route_item_text_ahead = 2131363163;
        public static int out_of_route_text = 2131363164;
        public static int popup_close_button = 2131363223;
        public static int prev_attraction = 2131363241;
        public static int progress = 2131363253;
        public static int recalculate_button = 2131363276;
        public static int reverse_trip = 2131363318;
        public static int see_more = 2131363455;
        public static int separator = 2131363473;
        public static int start_navigation = 2131363580;
        public static int start_with_app = 2131363581;
        public static int start_with_maps = 2131363582;
        public static int stats = 2131363589;
        public static int title_text = 2131363710;
        public static int top_panel_background = 2131363723;
        public static int turn_back_info = 2131363788;
        public static int turns_button = 2131363789;
        public static int turns_image_ahead = 2131363790;
        public static int turns_image_current = 2131363791;
        public static int turns_info = 2131363792;
        public static int turns_info_distance = 2131363793;
        public static int turns_item_text = 2131363794;
        public static int turns_text_ahead = 2131363795;
        public static int yes = 2131363963;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_exit_navigation = 2131558515;
        public static int dialog_new_route_proposition = 2131558521;
        public static int dialog_reverse_route = 2131558534;
        public static int fragment_navigation_direction = 2131558574;
        public static int fragment_navigation_route = 2131558575;
        public static int fragment_navigation_route_too_far = 2131558576;
        public static int layout_navigation_attraction_view = 2131558649;
        public static int layout_navigation_bottom_status_bar = 2131558651;
        public static int layout_navigation_finished = 2131558652;
        public static int layout_navigation_no_location = 2131558653;
        public static int layout_navigation_no_permission = 2131558654;
        public static int layout_navigation_out_of_route = 2131558655;
        public static int layout_navigation_top_panel = 2131558656;
        public static int layout_navigation_turns_info = 2131558657;
        public static int row_navigation_attraction = 2131558800;

        private layout() {
        }
    }

    public static final class raw {
        public static int arrived_at_attraction_sound = 2131951616;
        public static int attraction_close_sound = 2131951617;
        public static int on_route_sound = 2131951624;

        private raw() {
        }
    }

    public static final class string {
        public static int chosen_point = 2132017341;
        public static int get_back_on_route = 2132017590;
        public static int msg_do_you_want_to_find_new_route = 2132017954;
        public static int msg_do_you_want_to_reverse_route = 2132017955;
        public static int msg_far_from_route_info = 2132017966;
        public static int msg_move_points_to_select_route_for_navigation = 2132018007;
        public static int msg_you_are_too_far_away_from_trip = 2132018149;
        public static int point_closest_to_you = 2132018385;
        public static int return_direction = 2132018464;
        public static int spec_navigate_to_point = 2132018616;

        private string() {
        }
    }

    public static final class style {
        public static int LibTheme = 2132082997;
        public static int MapButton = 2132082998;
        public static int PanelButtonStyle = 2132083035;

        private style() {
        }
    }
}
