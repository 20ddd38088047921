package pl.norririo.galmelia.trips;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static int accommodation = 2131361847;
    public static int action_global_ActiveMapPick = 2131361863;
    public static int action_global_MapPoiDetail = 2131361864;
    public static int action_global_NavigationDirectionFragment = 2131361865;
    public static int action_image = 2131361884;
    public static int action_text = 2131361892;
    public static int add_comment = 2131361930;
    public static int add_permission_in_settings = 2131361941;
    public static int add_point_empty_position_text = 2131361950;
    public static int add_the_place_button = 2131361952;
    public static int add_to_my_map = 2131361953;
    public static int add_waypoint_bottom_bar = 2131361954;
    public static int add_waypoint_coordinator = 2131361955;
    public static int add_waypoint_detail_scroll = 2131361956;
    public static int add_waypoint_drawer = 2131361957;
    public static int add_waypoint_gallery = 2131361958;
    public static int add_waypoint_photo = 2131361959;
    public static int add_waypoint_progress_floating = 2131361960;
    public static int add_waypoint_save_waypoint = 2131361961;
    public static int added_by = 2131361962;
    public static int added_to_map_style = 2131361963;
    public static int altitude = 2131361979;
    public static int altitude_img = 2131361980;
    public static int altitude_text = 2131361982;
    public static int arrow_next = 2131362001;
    public static int arrow_prev = 2131362002;
    public static int attraction = 2131362014;
    public static int banner_bottom_margin = 2131362047;
    public static int calibrate_compass = 2131362112;
    public static int cancel = 2131362117;
    public static int car_traffic = 2131362122;
    public static int car_traffic_img = 2131362123;
    public static int car_traffic_text = 2131362124;
    public static int card_layout = 2131362125;
    public static int category_icon = 2131362134;
    public static int category_name = 2131362136;
    public static int chart_button = 2131362150;
    public static int chooseNavigationDirectionFragment = 2131362156;
    public static int choose_from_gallery_text = 2131362158;
    public static int close_button = 2131362168;
    public static int comment_card = 2131362205;
    public static int comment_text = 2131362206;
    public static int comments_fragment = 2131362207;
    public static int comments_info = 2131362208;
    public static int comments_layout = 2131362209;
    public static int comments_list = 2131362210;
    public static int comments_progress_bar = 2131362211;
    public static int compass_button = 2131362213;
    public static int compose_view = 2131362215;
    public static int content_layout = 2131362230;
    public static int contest_action_text = 2131362235;
    public static int contest_button = 2131362236;
    public static int contest_info = 2131362237;
    public static int contest_layout = 2131362238;
    public static int contest_photo = 2131362239;
    public static int contest_title = 2131362240;
    public static int date_add = 2131362266;
    public static int delete_route_img = 2131362274;
    public static int delete_route_layout = 2131362275;
    public static int delete_route_progress = 2131362276;
    public static int delete_route_text = 2131362277;
    public static int dialog_view = 2131362301;
    public static int distance_from_user = 2131362310;
    public static int distance_from_user_icon = 2131362311;
    public static int download_gpx_img = 2131362324;
    public static int download_gpx_layout = 2131362325;
    public static int download_gpx_pro_icon = 2131362326;
    public static int download_gpx_text = 2131362327;
    public static int edit_route_bottom_bar = 2131362362;
    public static int edit_route_coordinator = 2131362363;
    public static int edit_route_description = 2131362364;
    public static int edit_route_description_layout = 2131362365;
    public static int edit_route_drawer = 2131362366;
    public static int edit_route_error = 2131362367;
    public static int edit_route_img = 2131362368;
    public static int edit_route_layout = 2131362369;
    public static int edit_route_name = 2131362370;
    public static int edit_route_name_layout = 2131362371;
    public static int edit_route_no_internet = 2131362372;
    public static int edit_route_progress = 2131362373;
    public static int edit_route_progress_floating = 2131362374;
    public static int edit_route_public_track = 2131362375;
    public static int edit_route_public_track_text = 2131362376;
    public static int edit_route_root_view = 2131362377;
    public static int edit_route_save_changes = 2131362378;
    public static int edit_route_select_activity = 2131362379;
    public static int edit_route_text = 2131362380;
    public static int edit_waypoint_add_button = 2131362382;
    public static int edit_waypoint_bottom_bar = 2131362383;
    public static int edit_waypoint_center_cross = 2131362384;
    public static int edit_waypoint_coordinator = 2131362385;
    public static int edit_waypoint_detail_scroll = 2131362386;
    public static int edit_waypoint_drawer = 2131362387;
    public static int edit_waypoint_location_button = 2131362388;
    public static int edit_waypoint_map_drawer = 2131362389;
    public static int edit_waypoint_map_feature_nav = 2131362390;
    public static int edit_waypoint_map_root = 2131362391;
    public static int edit_waypoint_map_search_view = 2131362392;
    public static int edit_waypoint_mapboxMapView = 2131362393;
    public static int edit_waypoint_progress_floating = 2131362394;
    public static int edit_waypoint_save_waypoint = 2131362395;
    public static int elevation_chart_view = 2131362398;
    public static int empty_my_places = 2131362424;
    public static int empty_my_places_content = 2131362425;
    public static int empty_my_places_text = 2131362426;
    public static int empty_route_points = 2131362431;
    public static int error = 2131362440;
    public static int export_photos_img = 2131362463;
    public static int export_photos_progress = 2131362464;
    public static int export_photos_text = 2131362465;
    public static int follow_button = 2131362507;
    public static int from_begin = 2131362531;
    public static int from_begin_img = 2131362532;
    public static int from_begin_text = 2131362533;
    public static int gastronomy = 2131362536;
    public static int go_to_settings_button = 2131362545;
    public static int grid_layout = 2131362551;
    public static int guideline = 2131362555;
    public static int guideline_icons = 2131362559;
    public static int guideline_panel = 2131362562;
    public static int home_trip_empty_layout = 2131362590;
    public static int home_trip_error_view = 2131362591;
    public static int home_trip_list = 2131362592;
    public static int home_trip_list_root = 2131362593;
    public static int home_trip_more_text = 2131362594;
    public static int home_trip_progress_view = 2131362595;
    public static int info_button = 2131362629;
    public static int info_text = 2131362631;
    public static int intro_liked_trips_label = 2131362654;
    public static int intro_route_banner = 2131362658;
    public static int intro_route_plan_a_route_header = 2131362659;
    public static int intro_route_planner_label = 2131362660;
    public static int intro_trips_for_you_label = 2131362663;
    public static int intro_trips_for_you_label3 = 2131362665;
    public static int intro_trips_for_you_label4 = 2131362666;
    public static int layout_contest = 2131362696;
    public static int layout_export_photos = 2131362707;
    public static int layout_route_header = 2131362715;
    public static int layout_save_route = 2131362716;
    public static int layout_send_to_galmelia = 2131362719;
    public static int lets_go_button = 2131362730;
    public static int letter_icon = 2131362732;
    public static int like_view = 2131362736;
    public static int liked_trip_error_view = 2131362738;
    public static int liked_trip_list = 2131362739;
    public static int liked_trip_list_root = 2131362740;
    public static int liked_trip_progress_view = 2131362741;
    public static int liked_trips_layout = 2131362742;
    public static int likes_count = 2131362744;
    public static int line1 = 2131362746;
    public static int line3 = 2131362748;
    public static int line4 = 2131362749;
    public static int line_bg = 2131362750;
    public static int line_comment_bottom = 2131362751;
    public static int line_comments = 2131362752;
    public static int line_dashed = 2131362753;
    public static int line_dotted = 2131362754;
    public static int line_solid = 2131362755;
    public static int line_squared = 2131362756;
    public static int listView = 2131362759;
    public static int location_info = 2131362767;
    public static int mapPoiDetailDialog = 2131362784;
    public static int map_poi_address = 2131362797;
    public static int map_poi_description = 2131362798;
    public static int map_poi_detail_category_name = 2131362799;
    public static int map_poi_detail_icon = 2131362800;
    public static int map_poi_detail_name = 2131362801;
    public static int map_poi_email = 2131362802;
    public static int map_poi_email_icon = 2131362803;
    public static int map_poi_image = 2131362804;
    public static int map_poi_phone = 2131362805;
    public static int map_poi_phone_icon = 2131362806;
    public static int map_poi_title_divider = 2131362807;
    public static int map_poi_www = 2131362808;
    public static int map_poi_www_icon = 2131362809;
    public static int mapboxMapView = 2131362847;
    public static int marginTopView = 2131362850;
    public static int margin_top = 2131362852;
    public static int menu_remove_poi = 2131362897;
    public static int nature = 2131362978;
    public static int navigate = 2131362981;
    public static int navigate_by_google_maps = 2131362986;
    public static int navigate_by_google_maps_view = 2131362987;
    public static int navigate_by_galmelia = 2131362988;
    public static int navigate_by_galmelia_view = 2131362989;
    public static int navigate_to_place = 2131362998;
    public static int navigate_to_place_google_maps = 2131362999;
    public static int navigating_view = 2131363001;
    public static int navigation = 2131363002;
    public static int navigation_state_item_map_center = 2131363019;
    public static int navigation_state_item_sound = 2131363020;
    public static int navigation_state_location_text = 2131363021;
    public static int navigation_state_sound_text = 2131363022;
    public static int new_comment = 2131363028;
    public static int new_comment_layout = 2131363029;
    public static int no = 2131363041;
    public static int no_category_selected = 2131363045;
    public static int not_recommend_button = 2131363063;
    public static int official_route = 2131363082;
    public static int other = 2131363158;
    public static int photo_card_layout = 2131363184;
    public static int place_description = 2131363196;
    public static int poi_dialog_root_layout = 2131363204;
    public static int poi_img = 2131363205;
    public static int poi_list = 2131363206;
    public static int poi_text = 2131363209;
    public static int pois_button = 2131363219;
    public static int pois_list = 2131363220;
    public static int pois_list_container = 2131363221;
    public static int position_on_map = 2131363227;
    public static int progressView = 2131363254;
    public static int progress_view = 2131363259;
    public static int propositions_list = 2131363260;
    public static int propositions_list_title = 2131363261;
    public static int public_track = 2131363263;
    public static int public_track_text = 2131363264;
    public static int rating = 2131363271;
    public static int recommend_button = 2131363281;
    public static int recommended = 2131363282;
    public static int refresh = 2131363299;
    public static int remove = 2131363301;
    public static int remove_waypoint_photo = 2131363313;
    public static int root_coordination_layout = 2131363337;
    public static int root_layout = 2131363338;
    public static int rotate_waypoint_photo = 2131363339;
    public static int routeDetailIntroFragment = 2131363341;
    public static int route_category_icon = 2131363343;
    public static int route_category_name = 2131363344;
    public static int route_city = 2131363345;
    public static int route_description = 2131363346;
    public static int route_detail_drag_view = 2131363347;
    public static int route_detail_drawer = 2131363348;
    public static int route_detail_drawer_button = 2131363349;
    public static int route_detail_feature_nav = 2131363350;
    public static int route_detail_fragment_container = 2131363351;
    public static int route_detail_info = 2131363352;
    public static int route_detail_location_button = 2131363353;
    public static int route_detail_progress = 2131363354;
    public static int route_detail_root_layout = 2131363355;
    public static int route_detail_stats_view = 2131363356;
    public static int route_detail_tile_button = 2131363357;
    public static int route_detail_weather = 2131363358;
    public static int route_detail_zoom_in_button = 2131363359;
    public static int route_detail_zoom_out_button = 2131363360;
    public static int route_distance = 2131363361;
    public static int route_duration = 2131363362;
    public static int route_image = 2131363364;
    public static int route_image_bg = 2131363365;
    public static int route_img = 2131363366;
    public static int route_map = 2131363372;
    public static int route_planner_title_text = 2131363373;
    public static int route_propositions_fragment_root = 2131363374;
    public static int route_public_icon = 2131363375;
    public static int route_title = 2131363377;
    public static int route_trace_img = 2131363378;
    public static int save_to_phone_img = 2131363404;
    public static int save_to_phone_progress = 2131363405;
    public static int save_to_phone_text = 2131363406;
    public static int saved_trips_list_root = 2131363410;
    public static int scale_bar = 2131363413;
    public static int scroll_layout = 2131363422;
    public static int select_type_activity_list = 2131363462;
    public static int send_to_galmelia = 2131363469;
    public static int sending_progress = 2131363471;
    public static int sending_text = 2131363472;
    public static int set_position_button = 2131363477;
    public static int share_route_view = 2131363488;
    public static int show_description_button = 2131363503;
    public static int show_more = 2131363509;
    public static int show_user_profile = 2131363519;
    public static int sign_in_to_comment1 = 2131363531;
    public static int sign_in_to_comment2 = 2131363532;
    public static int stop_navigation = 2131363594;
    public static int style_layout = 2131363597;
    public static int surface = 2131363603;
    public static int surface_img = 2131363604;
    public static int surface_text = 2131363605;
    public static int take_a_photo_text = 2131363624;
    public static int title_text = 2131363710;
    public static int galmelia_pro_logo = 2131363759;
    public static int trip_content = 2131363767;
    public static int trip_list_bottom_sheet = 2131363770;
    public static int trip_name = 2131363771;
    public static int type_group = 2131363796;
    public static int useful = 2131363809;
    public static int user_avatar = 2131363812;
    public static int user_image = 2131363817;
    public static int user_map_fragment_container = 2131363825;
    public static int user_name = 2131363831;
    public static int warning = 2131363906;
    public static int waypoint_description = 2131363913;
    public static int waypoint_description_layout = 2131363914;
    public static int waypoint_name = 2131363915;
    public static int waypoint_name_layout = 2131363916;
    public static int waypoint_photo = 2131363917;
    public static int weather_header = 2131363931;
    public static int yes = 2131363963;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_add_waypoint = 2131558430;
    public static int activity_edit_route = 2131558436;
    public static int activity_edit_waypoint = 2131558437;
    public static int activity_edit_waypoint_map = 2131558438;
    public static int activity_handler = 2131558441;
    public static int activity_select_type = 2131558455;
    public static int activity_trip_detail = 2131558464;
    public static int cloud_view_altitude = 2131558484;
    public static int dialog_edit_planned_route = 2131558513;
    public static int dialog_map_poi_detail = 2131558517;
    public static int dialog_remove_planned_route_warning = 2131558526;
    public static int dialog_remove_route_also_from_phone_warning = 2131558528;
    public static int dialog_remove_route_from_galmelia_warning = 2131558529;
    public static int dialog_remove_route_warning = 2131558530;
    public static int dialog_remove_waypoint = 2131558532;
    public static int dialog_route_too_far = 2131558536;
    public static int dialog_trip_color_picker = 2131558539;
    public static int fragment_comments = 2131558546;
    public static int fragment_route_detail = 2131558582;
    public static int fragment_route_detail_intro = 2131558583;
    public static int fragment_route_propositions = 2131558584;
    public static int fragment_galmelia_base_trips = 2131558591;
    public static int fragment_galmelia_home_liked_trips = 2131558593;
    public static int fragment_galmelia_home_planned_trips = 2131558594;
    public static int fragment_galmelia_home_recorded_trips = 2131558596;
    public static int fragment_galmelia_home_saved_trips = 2131558597;
    public static int fragment_galmelia_home_trips = 2131558598;
    public static int intro_route_planner = 2131558605;
    public static int layout_contest = 2131558616;
    public static int layout_delete_route = 2131558622;
    public static int layout_download_gpx = 2131558625;
    public static int layout_edit_route = 2131558627;
    public static int layout_export_photos = 2131558639;
    public static int layout_route_detail_stats = 2131558674;
    public static int layout_route_header = 2131558675;
    public static int layout_route_points_empty = 2131558677;
    public static int layout_save_route = 2131558679;
    public static int layout_send_to_galmelia = 2131558681;
    public static int layout_trip_content = 2131558692;
    public static int route_detail_info = 2131558787;
    public static int route_propositions_view = 2131558788;
    public static int row_comment = 2131558792;
    public static int row_home_route = 2131558796;
    public static int row_planned_route = 2131558806;
    public static int row_search_route = 2131558812;
    public static int row_stats = 2131558814;
    public static int view_contest = 2131558829;
    public static int widget_like = 2131558833;
  }

  public static final class attr {
    private attr() {
    }

    public static int info_icon_tint = 2130969232;
    public static int info_src = 2130969233;
    public static int info_text = 2130969234;
    public static int info_text_bold = 2130969235;
    public static int src = 2130969893;
    public static int text = 2130969974;
  }

  public static final class menu {
    private menu() {
    }

    public static int menu_edit_waypoint = 2131689472;
  }

  public static final class navigation {
    private navigation() {
    }

    public static int route_detail_nav = 2131820546;
  }

  public static final class style {
    private style() {
    }

    public static int ColorCircle = 2132082988;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int RouteDetailAction_src = 0;
    public static int RouteDetailAction_text = 1;
    public static int[] RouteDetailAction = {R.attr.src, R.attr.text};

    public static int RouteDetailInfo_info_icon_tint = 0;
    public static int RouteDetailInfo_info_src = 1;
    public static int RouteDetailInfo_info_text = 2;
    public static int RouteDetailInfo_info_text_bold = 3;
    public static int[] RouteDetailInfo = {R.attr.info_icon_tint, R.attr.info_src,
        R.attr.info_text, R.attr.info_text_bold};
  }
}
