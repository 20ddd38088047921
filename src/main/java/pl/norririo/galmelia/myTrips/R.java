package pl.norririo.galmelia.myTrips;

public final class R {
    private R() {
    }

    public static final class id {
        public static int bottom_guideline = 2131362061;
        public static int bottom_image = 2131362062;
        public static int choose_file_button = 2131362157;
        public static int close_likes_info = 2131362172;
        public static int downloaded_list = 2131362334;
        public static int drawer = 2131362346;
        public static int empty_content = 2131362417;
        public static int empty_downloaded_tracks = 2131362418;
        public static int empty_liked = 2131362422;
        public static int empty_my_trips_layout = 2131362427;
        public static int empty_recorded_tracks = 2131362430;
        public static int empty_text = 2131362432;
        public static int fragment_container = 2131362521;
        public static int go_recording = 2131362544;
        public static int import_file = 2131362622;
        public static int import_file_info = 2131362623;
        public static int import_file_title = 2131362624;
        public static int liked_list = 2131362737;
        public static int liked_trips_progress = 2131362743;
        public static int likes_info_layout = 2131362745;
        public static int my_routes_bottom_bar = 2131362971;
        public static int my_routes_drawer = 2131362972;
        public static int my_trips_ad = 2131362975;
        public static int my_trips_list = 2131362976;
        public static int my_trips_progress = 2131362977;
        public static int no_internet_connection = 2131363048;
        public static int point_1 = 2131363211;
        public static int point_2 = 2131363212;
        public static int point_3 = 2131363213;
        public static int recorded_list = 2131363285;
        public static int refresh = 2131363299;
        public static int refresh_layout = 2131363300;
        public static int routes_list_root = 2131363379;
        public static int sign_in_button = 2131363521;
        public static int sign_in_layout = 2131363525;
        public static int sign_in_text = 2131363530;
        public static int swipe_to_refresh = 2131363607;
        public static int tab_bar = 2131363609;
        public static int top_logo = 2131363719;
        public static int galmelia_logo = 2131363751;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_import_file = 2131558442;
        public static int activity_my_routes = 2131558446;
        public static int fragment_downloaded_trips = 2131558552;
        public static int fragment_liked_trips = 2131558558;
        public static int fragment_my_trips = 2131558573;
        public static int fragment_recorded_trips = 2131558579;
        public static int layout_downloaded_tracks_empty = 2131558626;
        public static int layout_liked_tracks_empty = 2131558642;
        public static int layout_my_trips_empty = 2131558647;
        public static int layout_sign_in_liked = 2131558683;
        public static int layout_sign_in_my_trips = 2131558684;

        private layout() {
        }
    }
}
