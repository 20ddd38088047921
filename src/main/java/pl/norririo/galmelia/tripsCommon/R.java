package pl.norririo.galmelia.tripsCommon;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int cloud_trip = 2131558483;

        public static int fragment_dialog_map_poi_detail = 2131558548;

        public static int layout_activity_button = 2131558606;

        public static int layout_recorded_tracks_empty = 2131558671;

        public static int row_activity = 2131558789;

        public static int row_activity_header = 2131558790;

        public static int row_poi = 2131558807;

        public static int row_route = 2131558810;

        public static int view_activity_type_pick_list = 2131558828;

        private layout() {
        }
    }

    public static final class id {
        public static int activity_bg = 2131361908;

        public static int activity_img = 2131361910;

        public static int activity_name = 2131361913;

        public static int activity_type_pick_list_divider = 2131361921;

        public static int activity_type_pick_list_end_icon = 2131361922;

        public static int activity_type_pick_list_img = 2131361923;

        public static int activity_type_pick_list_list = 2131361924;

        public static int activity_type_pick_list_title = 2131361925;

        public static int bottom_guideline = 2131362061;

        public static int category_icon = 2131362134;

        public static int close_button = 2131362168;

        public static int cloud_trip_img = 2131362185;

        public static int cloud_trip_name = 2131362186;

        public static int cloud_trip_root = 2131362187;

        public static int empty_content = 2131362417;

        public static int empty_text = 2131362432;

        public static int go_recording = 2131362544;

        public static int location_info = 2131362767;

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

        public static int navigate_to_place = 2131362998;

        public static int official_route = 2131363082;

        public static int photo_card_layout = 2131363184;

        public static int place_description = 2131363196;

        public static int poi_category = 2131363203;

        public static int poi_dialog_root_layout = 2131363204;

        public static int poi_name = 2131363207;

        public static int poi_photo = 2131363208;

        public static int rating = 2131363271;

        public static int recommended = 2131363282;

        public static int route_city = 2131363345;

        public static int route_distance = 2131363361;

        public static int route_duration = 2131363362;

        public static int route_elevation_up = 2131363363;

        public static int route_img = 2131363366;

        public static int route_map = 2131363372;

        public static int route_title = 2131363377;

        public static int save_track_activity_img = 2131363407;

        public static int save_track_activity_title = 2131363408;

        public static int save_track_list_button = 2131363409;

        public static int user_image = 2131363817;

        private id() {
        }
    }
}
