package pl.norririo.galmelia.userProfile;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_user_profile = 2131558467;

        private layout() {
        }
    }

    public static final class id {
        public static int is_pro_icon = 2131362670;
        public static int trip_list = 2131363769;
        public static int user_profile_app_bar_layout = 2131363834;
        public static int user_profile_bottom_bar = 2131363835;
        public static int user_profile_empty_content = 2131363836;
        public static int user_profile_empty_layout = 2131363837;
        public static int user_profile_empty_text = 2131363838;
        public static int user_profile_error = 2131363839;
        public static int user_profile_error_view = 2131363840;
        public static int user_profile_follow = 2131363841;
        public static int user_profile_go_recording = 2131363842;
        public static int user_profile_image = 2131363843;
        public static int user_profile_joined_at = 2131363844;
        public static int user_profile_layout = 2131363845;
        public static int user_profile_login = 2131363846;
        public static int user_profile_name = 2131363847;
        public static int user_profile_no_internet_connection = 2131363848;
        public static int user_profile_points = 2131363849;
        public static int user_profile_progress = 2131363850;
        public static int user_profile_root_drawer = 2131363851;
        public static int user_profile_root_view = 2131363852;
        public static int user_profile_toolbar_collapsing = 2131363854;
        public static int user_profile_trips_progress = 2131363856;

        private id() {
        }
    }
}
